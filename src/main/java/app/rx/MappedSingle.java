/*
 * Single that subscribes its source through a wrapping observer chosen by type. Type 0 wraps the
 * downstream callback and the function in a UserStore. Any other type passes this single and the
 * callback to a k1_2 instead.
 */
package app.rx;

import app.core3.UserStore;
import app.scheduling.SingleCallback;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.sentry.k1_2;

public final class MappedSingle extends Single {

    public final int type;

    public final Single source;
    public final Function function;

    public MappedSingle(Single single, Function function, int i) {
        super();
        this.type = i;
        this.source = single;
        this.function = function;
    }

    public final void c(SingleCallback singleCallback) {
        switch (this.type) {
            case 0:
                this.source.b(new UserStore(25, singleCallback, this.function));
                return;
            default:
                this.source.b(new k1_2(25, this, singleCallback, false));
                return;
        }
    }
}
