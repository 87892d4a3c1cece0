package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.support.UiHelper
import theme.AppTheme
import theme.CompositionLocals
import info.zalvirex.btv.R
import app.bootstrap.BaseApplication
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object ComposeUtils {
    /** Whether Google Play services can be used on this device (the store's update check needs them). */
    fun isPlayServicesAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.globalContext) == ConnectionResult.SUCCESS

    /**
     * Full-screen blocking screen with a centered title and one button. What closing means is left
     * to the caller.
     */
    @Composable
    fun integrityBlockScreen(onCloseClicked: () -> Unit) = AppTheme.ProvideTheme(null, null, null, null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(CompositionLocals.colorsLocal.current.primaryBackground),
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .align(Alignment.Center),
            ) {
                Text(
                    text = stringResource(R.string.integrity_block_titile),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = CompositionLocals.colorsLocal.current.primaryText,
                    textAlign = TextAlign.Center,
                    style = CompositionLocals.typographyLocal.current.title,
                )
                UiHelper.DownloadControlButton(
                    modifier = Modifier
                        .padding(top = 64.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.close_app),
                    onClick = onCloseClicked,
                )
            }
        }
    }
}
