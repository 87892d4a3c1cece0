/*
 * Holds a U_2 type parameter together with its in and out projections.
 */
package app.types2

import Da.U_2
import sb.v_2

class TypeParameterProjections(
    val typeParameter: U_2,
    val inProjection: v_2,
    val outProjection: v_2
)
