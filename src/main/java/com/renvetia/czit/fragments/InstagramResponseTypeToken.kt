/*
 * Gson type token capturing the nullable response model for deserialization.
 */
package com.renvetia.czit.fragments

import com.google.gson.reflect.TypeToken
import com.renvetia.czit.models.storymodels.ModelInstagramResponse

class InstagramResponseTypeToken : TypeToken<ModelInstagramResponse?>()
