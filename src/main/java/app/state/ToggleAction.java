/*
 * A no-argument callback that acts on one captured MutableState, choosing the action by kind. Kind
 * 0 flips a Boolean, kind 1 returns whether the value is an AddCard, kind 2 cancels a stored Job,
 * and every other kind writes a fixed true or false; all kinds except 1 return Unit.
 */
package app.state;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import payment.screen.AddCard;

public final class ToggleAction implements Function0 {
	public final int kind;
	public final androidx.compose.runtime.MutableState state;

	public ToggleAction(androidx.compose.runtime.MutableState state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {

			case 0: {
				androidx.compose.runtime.MutableState state = this.state;
				// Unboxing throws NullPointerException if the state holds null, and
				// ClassCastException if it holds a non-Boolean.
				Boolean val = (Boolean) state.getValue();
				state.setValue(!val);
				return Unit.INSTANCE;
			}

			case 1: {
				Object current = this.state.getValue();
				// This branch returns a Boolean instead of Unit, so a caller reading the result
				// gets true only for an AddCard value and false for null.
				return current instanceof AddCard;
			}

			case 2: {
				// A null Job is skipped; cancel with a null cause uses the default
				// CancellationException.
				Job s = (Job) this.state.getValue();
				if (s != null) {
					s.cancel((java.util.concurrent.CancellationException) null);
				}
				return Unit.INSTANCE;
			}

			case 3: {
				// Kinds 3 to 28 each write a fixed value: 5, 6, 7, 11, 13 to 15, 20, 21 and 23 to
				// 25 store true, and the rest store false.
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 4: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 5: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 6: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 7: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 8: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 9: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 10: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 11: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 12: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 13: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 14: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 15: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 16: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 17: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 18: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 19: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 20: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 21: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 22: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 23: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 24: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 25: {
				this.state.setValue(true);
				return Unit.INSTANCE;
			}

			case 26: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 27: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			case 28: {
				this.state.setValue(false);
				return Unit.INSTANCE;
			}

			default: {
				// Negative kinds and kinds above 28 also land here and store true.
				this.state.setValue(true);
				return Unit.INSTANCE;
			}
		}
	}
}
