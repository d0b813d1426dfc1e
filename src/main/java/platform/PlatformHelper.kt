/*
 * Declares nothing; it serves only as a type to implement.
 */
package platform

interface PlatformHelper
