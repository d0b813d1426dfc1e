package com.renvetia.czit.models.storymodels

/**
 * The plain model that Gson fills through InstagramResponseTypeToken.
 */
class ModelInstagramResponse
