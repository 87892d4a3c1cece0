package app.availability

import android.content.Context

class ClientHolder(context: Context) {
    var result: P5.a_2? = null

    val client: P5.e_2

    init {
        // The component is created once per process and shared.
        val component = synchronized(P5.b_2::class.java) {
            if (P5.b_2.a == null) {
                // Holds the application context, so the shared component does not keep an
                // activity.
                P5.b_2.a = D1.f_2(P5.f_2(context.applicationContext ?: context))
            }
            P5.b_2.a
        }
        client = (component.b as Q5.c_2).zza() as P5.e_2
    }
}
