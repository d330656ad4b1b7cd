/*
 * Hosts the complementary activity screens in the layout passed to BaseActivity. It seeds its
 * activity-scoped ViewModel with the parcel from the launching intent, so fragments that share
 * that ViewModel can read it.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.ui

import android.os.Bundle
import base.BaseActivity
import br.com.belsarel.R
import model.ComplementaryActivityParcel
import complementaryactivity.ComplementaryActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComplementaryActivityActivity() :
    BaseActivity(R.layout.activity_complementary_activity) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewModel: ComplementaryActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This key must match the one the onboarding fragment reads, and a missing extra leaves
        // the field unchanged.
        intent.getParcelableExtra<ComplementaryActivityParcel>("COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA")?.let {
            viewModel.complementaryActivityObject = it
        }
    }


}
