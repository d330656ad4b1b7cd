package errors


/** An end date was chosen without a start date. */
class DateRangeError(val message: String = "Informe a data inicial para filtrar por período.")
