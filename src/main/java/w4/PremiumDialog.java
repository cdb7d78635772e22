/*
 * Shows an unlock dialog whose Watch button loads a rewarded ad on demand. While it loads, the
 * button is disabled and a loading message shows. A loaded ad replaces the dialog, and a failed
 * load restores the button with a no-video message. Cancel only dismisses.
 */
package w4;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.solletor.banner.R;

import bus.BusProvider;
import databinding.UnlockDialogLayoutBinding;
import l4.PremiumEvent;

/**
 * Tells the user the template is premium and offers to unlock it by watching a rewarded video.
 * Only a reward the ad network grants posts {@link PremiumEvent}; when no video is available the
 * template stays locked.
 */
public class PremiumDialog {

    private final Activity activity;

    public PremiumDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        UnlockDialogLayoutBinding binding = UnlockDialogLayoutBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(view -> dialog.dismiss());
        binding.watchButton.setOnClickListener(view -> {
            // Disabling first keeps repeated taps from starting several loads at once. Each tap
            // creates its own RewardedAd for the unit id in the string resources.
            binding.watchButton.setEnabled(false);
            binding.messageText.setText(R.string.unlock_loading);
            RewardedAd rewardedAd = new RewardedAd(activity, activity.getString(R.string.LIVE_ADMOB_REWARDED));
            rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // The dialog closes before the ad takes the screen. Closing the ad without
                    // earning the reward posts nothing.
                    dialog.dismiss();
                    rewardedAd.show(activity, new RewardedAdCallback() {
                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            BusProvider.getBus().post(new PremiumEvent());
                        }
                    });
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // The dialog stays open, so the user can tap Watch again and start a new load;
                    // the error code is not used.
                    binding.messageText.setText(R.string.unlock_no_video);
                    binding.watchButton.setEnabled(true);
                }
            });
        });
        dialog.show();
    }
}
