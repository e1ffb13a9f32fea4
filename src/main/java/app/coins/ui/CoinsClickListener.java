/*
 * Click handler for the coins screen. Levels 0, 1 and 2 select the fee_level_1, fee_level_10 and
 * fee_level_50 products on the fragment, and any other level toggles the fragment's rewardEnabled
 * flag together with the fab2 icon.
 */
package app.coins.ui;

import android.view.View;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment;

public final class CoinsClickListener implements View.OnClickListener{

    /**
     * Index of the button this listener serves; any value outside 0 to 2 makes it the reward
     * toggle.
     */
    public final int level;
    public final SubMainGetMoneyFragment fragment;

    public CoinsClickListener(final SubMainGetMoneyFragment fragment, final int level){
        this.level=level;
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        switch(level) {
            case 0:
                fragment.setFeeLevel("fee_level_1");
                break;
            case 1:
                fragment.setFeeLevel("fee_level_10");
                break;
            case 2:
                fragment.setFeeLevel("fee_level_50");
                break;
            default:
                // Flag and icon are changed together, so after each click the icon matches
                // rewardEnabled.
                if (!(fragment.rewardEnabled)) {
                    fragment.fab2.setImageResource(R.drawable.ic_reward);
                    fragment.rewardEnabled = true;
                } else {
                    fragment.rewardEnabled = false;
                    fragment.fab2.setImageResource(R.drawable.ic_reward_disable);
                }
                break;
        }
    }
}
