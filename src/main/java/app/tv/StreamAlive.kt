package app.tv

import app.model.TvSchedule

/** Whether the programme is on air now (start <= now < end), as ProgramInfoCoroutine marks it live. */
fun isStreamAlive(program: TvSchedule): Boolean =
    System.currentTimeMillis() in program.tvAirDateStart.time until program.tvAirDateEnd.time
