/*
 * The three screens that AuthFormActivity shows. The options screen and the partial sign-up screen
 * each fill a RecyclerView with auth buttons, whose view types come from an integer array
 * resource, through showAuthButtons and createAuthButton. The partial sign-up and credentials
 * forms check their input and hand it to the hosting AuthFormActivity's submit methods.
 * CredentialsFormFragment reads whether it is a sign-up from the arguments that newInstance
 * writes, so it must be created through newInstance.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentSigninBinding
import app.ui.binding.PartialSignupBinding
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.baseapplication.user.presentation.view.custom.FacebookLoginButton
import com.calnovo.baseapplication.user.presentation.view.custom.createAuthButton
import com.yachts.international.R

/** The sign-in options: the auth buttons configured in R.array.sign_in_options. */
class SignInOptionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSigninBinding.inflate(inflater, container, false).apply {
            signInTitle.setText(R.string.sign_in_button)
            signInSubtitle.setText(R.string.sign_in_options_subtitle)
            fragmentSigninAuthOptionsRv.showAuthButtons(R.array.sign_in_options)
        }.root
}

/** Partial sign-up: an email or an account id, then Next; further buttons below. */
class PartialSignUpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PartialSignupBinding.inflate(inflater, container, false).apply {
            btnPartialNext.setOnClickListener {
                // A non-blank email wins; the account id is used only when the trimmed email is
                // empty. For example, email "  " and account id " A1 " submit "A1".
                val value = etPartialEmail.text.toString().trim().ifEmpty { etPartialAccountId.text.toString().trim() }
                if (value.isEmpty()) {
                    // With both fields empty, the error is shown on the email field.
                    etPartialEmail.error = getString(R.string.auth_field_required)
                } else {
                    (requireActivity() as AuthFormActivity).submitPartialSignUp(value)
                }
            }
            fragmentPartialSignupExtraOptions.showAuthButtons(R.array.partial_sign_up_options)
        }.root
}

/** The email and password form, for sign-in or for sign-up. */
class CredentialsFormFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_credentials_form, container, false)
        // Throws if the fragment was created without arguments; newInstance always supplies them.
        val signUp = requireArguments().getBoolean(ARG_SIGN_UP)
        val email = view.findViewById<EditText>(R.id.credentials_email_et)
        val password = view.findViewById<EditText>(R.id.credentials_password_et)
        view.findViewById<TextView>(R.id.credentials_title_tv).setText(if (signUp) R.string.sign_up_button else R.string.sign_in_button)
        view.findViewById<Button>(R.id.credentials_submit_b).apply {
            setText(if (signUp) R.string.sign_up_button else R.string.sign_in_button)
            setOnClickListener {
                when {
                    // Email is checked for blankness and sent trimmed. The password only needs to
                    // be non-empty and is sent as typed, spaces included.
                    email.text.isBlank() -> email.error = getString(R.string.auth_field_required)
                    password.text.isEmpty() -> password.error = getString(R.string.auth_field_required)
                    else -> (requireActivity() as AuthFormActivity).submitCredentials(signUp, email.text.toString().trim(), password.text.toString())
                }
            }
        }
        return view
    }

    companion object {
        private const val ARG_SIGN_UP = "SIGN_UP"
        private const val ARG_FROM_GIGYA = "FROM_GIGYA_SIGN_IN"

        fun newInstance(signUp: Boolean, fromGigyaSignIn: Boolean = false) = CredentialsFormFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SIGN_UP, signUp)
                putBoolean(ARG_FROM_GIGYA, fromGigyaSignIn)
            }
        }
    }
}

/** Lists the auth buttons whose view types the array holds. */
private fun RecyclerView.showAuthButtons(@ArrayRes types: Int) {
    // The list must live in AuthFormActivity, or the cast throws; that activity is the listener
    // every button reports to.
    val activity = context as AuthFormActivity
    val viewTypes = resources.getIntArray(types)
    layoutManager = LinearLayoutManager(context)
    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = viewTypes.size
        // Each position's view type is its button type, so every row gets its own holder made by
        // createAuthButton.
        override fun getItemViewType(position: Int) = viewTypes[position]
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // An unknown type yields null, and the row is an empty frame.
            val button = createAuthButton(viewType, parent.context, activity, activity.sourceScreen)
            // If the array lists more than one Facebook button, the last one created is the one
            // that receives activity results.
            if (button is FacebookLoginButton) activity.facebookLoginButton = button
            return object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { button?.let { addView(it) } }) {}
        }
        // There is nothing to bind, because each button is complete when it is created.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }
}
