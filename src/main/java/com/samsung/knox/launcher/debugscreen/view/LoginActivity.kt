/*
 * Lets the user enter a developer code and closes itself once login succeeds. The button passes
 * the typed text to LoginViewModel, and the activity finishes when loginEventDeliveryFlag emits
 * true.
 */
package com.samsung.knox.launcher.debugscreen.view

import android.os.Bundle

import com.samsung.knox.common.view.BaseActivity
import com.samsung.knox.launcher.databinding.ActivityLoginBinding
import com.samsung.knox.launcher.debugscreen.viewmodel.LoginViewModel

import org.koin.core.component.inject

class LoginActivity : BaseActivity() {
    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }
    private val loginViewModel: LoginViewModel by inject()

    private fun closeThisActivity() = finish()

    private fun setObserve(){
        loginViewModel.loginEventDeliveryFlag.observe(this){
            // A false value leaves the activity open for another attempt.
            if(it){
                closeThisActivity();
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.checkDeveloperCode.setOnClickListener {
            loginViewModel.loginDeveloperCode(binding.developerCode.text.toString())
        }

        setObserve()
    }
}
