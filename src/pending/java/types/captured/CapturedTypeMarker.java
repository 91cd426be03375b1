/*
 * Joins L_2 and f_2 and adds read access to an O projection.
 */
package types.captured;

import s5.L_2;
import s5.O;

import v5.f_2;

public interface CapturedTypeMarker extends L_2, f_2 {
    O getProjection();
}
