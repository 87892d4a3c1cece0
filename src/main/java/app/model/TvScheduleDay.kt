package app.model

/**
 * TV program for full day
 * @param date - date
 * @param name - day name
 * @param desc - day description
 * @param isCurrentDay - is current day
 */
class TvScheduleDay(
    val date: Long,
    val name: String,
    val desc: String,
    val isCurrentDay: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvScheduleDay) return false
        if (date != other.date) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        // isCurrentDay is part of equality, so the same date flagged current and not current
        // compares unequal.
        return isCurrentDay == other.isCurrentDay
    }

    override fun hashCode(): Int {
        // date is a Long, so its hashCode folds the high and low 32 bits together.
        var result = date.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + isCurrentDay.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvScheduleDay(date=$date, name=$name, desc=$desc, isCurrentDay=$isCurrentDay)"
    }
}
