package intro

import app.analytics.ScreenEventOne
import app.base.ScopedViewModel
import app.download4.IntroRepository
import app.data.PackageRepository
import app.intro.IntroScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.intro.IntroActivity

/** Сценарий интро: сохраняет стадию экрана и показывает соответствующий экран. */
class IntroPresenter(
    private val introScreenFlow: Flow<*>,
    private val introRepository: IntroRepository,
    private val packageRepository: PackageRepository,
) : ScopedViewModel() {

    /**
     * This must be set before start() or any screen call, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: IntroActivity

    // Текущая стадия экрана. Обновляется в dispatchState().
    lateinit var introScreenState: IntroScreenState

    override fun start() {
        // Каждое событие потока заново читает сохранённую стадию.
        introScreenFlow.onEach { resolveStatus() }.launchIn(scope)
    }

    suspend fun resetToStart() {
        // markNextLaunch runs before the stage is reset to START.
        introRepository.markNextLaunch()
        introRepository.saveState(IntroScreenState.START)
        withContext(Dispatchers.Main) {
            context.showStart()
        }
    }

    suspend fun loadPosters() {
        // The stage is saved before the screen is shown, so a relaunch resumes here.
        introRepository.saveState(IntroScreenState.POSTERS)
        withContext(Dispatchers.Main) {
            context.showPosters()
        }
    }

    suspend fun loadPayWallImage() {
        introRepository.saveState(IntroScreenState.IMAGE_PAY_WALL)
        withContext(Dispatchers.Main) {
            context.showImagePayWall()
        }
    }

    suspend fun resolveStatus() {
        val status = introRepository.loadState()
        withContext(Dispatchers.Main) { dispatchState(status) }
    }

    suspend fun loadPayWallPackages() {
        introRepository.saveState(IntroScreenState.PAY_WALL_PACKAGE_SELECTOR)
        withContext(Dispatchers.Main) { context.showPackageSelector() }
    }

    suspend fun openPackageScreen() {
        val availablePackages = packageRepository.getAvailablePackages()
        val packageMetadata = availablePackages
            .first
            .firstOrNull()

        // With no available package, the flow falls back to START and no screen event is logged.
        if (packageMetadata == null) {
            introRepository.saveState(IntroScreenState.START)
            withContext(Dispatchers.Main) { context.showStart() }
            return
        }

        introRepository.saveState(IntroScreenState.PROMO_PACKAGE)
        val source = "Пэйвол_Экран_Открыл"
        val title = packageMetadata.packageNameRu
        ScreenEventOne.instance.logScreenEvent(
            eventName = source,
            params = { setTitle(title) },
        )

        withContext(Dispatchers.Main) {
            context.showPromoPackage(packageMetadata)
        }
    }

    /**
     * introScreenState keeps the stage that was read, not the one the branch saves. Reading START
     * leaves START here while POSTERS is saved.
     */
    suspend fun dispatchState(status: IntroScreenState) {
        introScreenState = status
        when (status) {
            IntroScreenState.START -> loadPosters()
            // POSTERS ends the intro without saving a new stage.
            IntroScreenState.POSTERS -> withContext(Dispatchers.Main) { context.finishIntro() }
            IntroScreenState.PROMO_PACKAGE -> openPackageScreen()
            IntroScreenState.PAY_WALL_PACKAGE_SELECTOR -> loadPayWallPackages()
            IntroScreenState.IMAGE_PAY_WALL -> loadPayWallImage()
        }
    }
}
