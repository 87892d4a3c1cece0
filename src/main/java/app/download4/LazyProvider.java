/*
 * A deferred value factory for GlobalRepository that chooses what to produce by $r8$classId. Id 0
 * calls get on the repository's notificationSettings provider, and id 1 calls get on its
 * transferRepository provider. Any other id builds the device id string from the repository's
 * context. Each call does its work again, because no result is stored here.
 */
package app.download4;

import android.provider.Settings;

import helpers.BankPayPayload;

import info.zalvirex.btv.R;

import inject.Provider;

import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {
    public final int $r8$classId;
    public final GlobalRepository this$0;

    public LazyProvider(GlobalRepository globalRepository, int i) {
        this.$r8$classId = i;
        this.this$0 = globalRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return (NotificationSettings) ((Provider) this.this$0.notificationSettings).get();
            case 1:
                return (TransferRepository) ((Provider) this.this$0.transferRepository).get();
            default:
                // Device id: the Android id combined with the app's configured suffix.
                GlobalRepository globalRepository = this.this$0;
                // The id string is read from Settings.Secure and the suffix from a string
                // resource, and both are passed to BankPayPayload.combine.
                return BankPayPayload.combine(Settings.Secure.getString(globalRepository.context.getContentResolver(), "android_id"), globalRepository.context.getString(R.string.device_id_append));
        }
    }
}
