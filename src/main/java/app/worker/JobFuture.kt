/*
 * A marker interface with no members. The tests pass an empty anonymous implementation of it.
 */
package app.worker

interface JobFuture
