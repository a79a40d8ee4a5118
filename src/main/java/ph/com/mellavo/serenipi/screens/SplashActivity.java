/*
 * Shows the logo and app version for about two seconds, then routes the user by stored state. The
 * user goes to TermsOfUseActivity until the terms flag is set; otherwise to StartPageActivity when
 * the stored user JSON yields no User, or to MonitorActivity when it does. The AnimatorSet serves
 * as the timer. Its end listener reads preferences, so onCreate opens them before starting it.
 */
package ph.com.mellavo.serenipi.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.img_logo)
    ImageView imgLogo;

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;

    @BindView(R.id.txt_version)
    TextView txtVersion;

    /**
     * Assigned in onCreate before the animation starts, so the end listener finds it set.
     */
    SharedPreferences sharedPref;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);
        getVersion();

        sharedPref = getSharedPreferences(
                "ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);

        fadeInAnim();
    }

    private void fadeInAnim() {
        // Both animators keep alpha at 1, so the logo stays fully visible; played one after the
        // other, they give a 2000 ms pause.
        ObjectAnimator fadein = ObjectAnimator.ofFloat(imgLogo, "alpha", 1f, 1f);
        fadein.setDuration(1000);

        ObjectAnimator fadein2 = ObjectAnimator.ofFloat(imgLogo, "alpha", 1f, 1f);
        fadein2.setDuration(1000);
        fadein2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        AnimatorSet mAnimationSet = new AnimatorSet();

        mAnimationSet.play(fadein).before(fadein2);
        // Navigation waits for the whole set to end, which comes only after both animators have
        // run.
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Any non-empty value counts as accepted; a missing key reads as empty and leads
                // to the terms screen.
                if (sharedPref.getString(PrefsKey.IS_TERMS_ACCEPTED.name(), "").isEmpty()) {
                    moveToOtherActivity(TermsOfUseActivity.class);
                } else {

                    user = JsonHelper.fromJson(sharedPref.getString(PrefsKey.USER.name(), ""), User.class);
                    // Whenever fromJson returns null, the start page is opened instead of the
                    // monitor.
                    if (user == null)
                        moveToOtherActivity(StartPageActivity.class);
                    else
                        moveToOtherActivity(MonitorActivity.class);
                }
                // Runs after whichever screen was opened.
                finishActivity();
            }
        });
        mAnimationSet.start();
    }


    @SuppressWarnings("deprecation")
    private void getVersion() {
        try {
            // versionName comes from this package's own package info; on NameNotFoundException the
            // label keeps its layout text.
            String versionName = getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txtVersion.setText("Ver " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
