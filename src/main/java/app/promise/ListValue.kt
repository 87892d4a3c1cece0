/*
 * Data value with type tag 7 holding a list of nullable data values.
 */
package app.promise

class ListValue(val items: List<DataValue?>) : DataValue(7)
