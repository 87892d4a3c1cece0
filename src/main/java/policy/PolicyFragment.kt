package policy

import account.BrowserIntent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.BaseBindingFragment
import app.menu.FragmentComposeBindingInflater
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import theme.AppTheme
import tv.obteza.phone.presentation.back.BackActivity

/**
 * The menu's agreement entry in BackActivity (ACTION_POLICY): the terms of use and the privacy
 * policy, each opened in the browser screen at the address the pay walls open (EulaLoader,
 * ConfidentialityLoader).
 */
class PolicyFragment : BaseBindingFragment(FragmentComposeBindingInflater()) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BackActivity)?.setToolbarTitle(R.string.menu_policy)
        (binding as FragmentComposeBinding).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) {
                Column {
                    listOf(
                        R.string.terms_of_use to "http://api.provider.example/eula.txt",
                        R.string.privacy_policy to "http://api.tvservice.example/confidentiality.txt",
                    ).forEach { (title, url) ->
                        val text = stringResource(title)
                        Text(
                            text,
                            Modifier.fillMaxWidth()
                                .clickable { startActivity(BrowserIntent.createBrowserIntent(requireContext(), url, text)) }
                                .padding(16.dp),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }
    }
}
