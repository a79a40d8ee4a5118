/*
 * Lets the signed-in user edit their username and password. onCreateView inflates the layout and
 * binds the two input fields. It then reads the user JSON stored under PrefsKey.USER, looks that
 * name up in the database, prefills the fields and keeps previousUsername for the duplicate check.
 * updateUser validates the input, rejects a name held by another user, writes the record through a
 * fresh UnitOfWork, rewrites the stored JSON without the password and returns to the monitor
 * screen. Both methods rely on activity, which is set in onCreateView.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.repository.members.IUnitOfWork;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.StringUtils;

public class ProfileFragment extends Fragment {

    @BindView(R.id.til_username)
    TextInputLayout userName;

    @BindView(R.id.til_password)
    TextInputLayout password;

    SharedPreferences sharedPref;
    User user;
    /**
     * Holds the name loaded in onCreateView, so updateUser can accept a database match when the
     * name is unchanged, ignoring case.
     */
    String previousUsername;
    MonitorActivity activity;

    @OnClick(R.id.save_changes_btn)
    public void updateUser(){

        // The empty-username branch below only requests focus and does not stop the chain. With
        // both fields empty, focus ends on the password field. With only the username empty, the
        // email check decides the outcome.
        Boolean isValidEmail = StringUtils.emailValidator(userName.getEditText().getText().toString());
        if(userName.getEditText().getText().toString().isEmpty()) {
            userName.getEditText().requestFocus();
        }

        if(password.getEditText().getText().toString().isEmpty()) {
            password.getEditText().requestFocus();
        }
        else if (!isValidEmail){
            userName.getEditText().requestFocus();
            activity.fnShowErrorMessage("Invalid email");
        }
        else {
            if (user == null) {
                Toast.makeText(activity.getContext(), "Failed to update user", Toast.LENGTH_SHORT).show();
                return;
            }

            // Name and username both take the entered text, so the name used for lookups equals
            // the login name.
            user.Name = userName.getEditText().getText().toString();
            user.setUsername(userName.getEditText().getText().toString());
            user.setPassword(password.getEditText().getText().toString());
            user.IsNew = false;

            IUnitOfWork unitOfWork = new UnitOfWork(new DbHelper(activity.getContext()));
            User existingUser = unitOfWork.User().getUserByName(user.Name);
            // A match is allowed only when it is the name this screen started with, compared
            // ignoring case. Any other existing name is rejected before anything is written.
            if(existingUser != null && !previousUsername.equalsIgnoreCase(user.Name)){
                activity.fnShowErrorMessage("Username already exist!");
                return;
            }

            try{
                unitOfWork.User().update(user, user.UserId);
                // The password stays in the database only, not in the stored user.
                user.setPassword(null);
                SharedPreferences.Editor editor = sharedPref.edit();
                // commit writes synchronously, so the stored JSON is updated before navigation
                // happens.
                editor.putString(PrefsKey.USER.name(), JsonHelper.toJson(user));
                editor.commit();
                // Updates the name shown in the navigation drawer without reloading the activity.
                activity.fnSetUsernameInNav(user.Name);

                Toast toast = Toast.makeText(activity.getContext(), "Successfully saved", Toast.LENGTH_SHORT);
                toast.show();

                ((MonitorActivity)getActivity()).gobackToMonitor();

            }catch (Exception e){
                // Any failure from the update or the preferences write lands here. The database
                // write may already have happened if a later step threw.
                Toast toast = Toast.makeText(activity.getContext(), "Failed to update user", Toast.LENGTH_SHORT);
                toast.show();
            }


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cached for updateUser, which only runs on a click after the view exists.
        activity = ((MonitorActivity)getActivity());
        View v = inflater.inflate(R.layout.fragment_profile, container, false);

        try{

            ButterKnife.bind(this, v);
            sharedPref = activity.getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);

            // Only the stored Name is used here, and the full record, including the password, is
            // reloaded from the database.
            User storedUser = JsonHelper.fromJson(sharedPref.getString(PrefsKey.USER.name(), ""), User.class);
            IUnitOfWork uow = new UnitOfWork(new DbHelper(activity.getContext()));
            user = uow.User().getUserByName(storedUser.Name);

            if(user != null){
                userName.getEditText().setText(user.Name);
                password.getEditText().setText(user.Password);
                previousUsername = user.Name;
            }
        }catch (Exception ex){
            // If loading fails after binding, user stays null, and updateUser then shows the
            // failure toast instead of saving.
            ex.printStackTrace();
        }

        return v;
    }
}
