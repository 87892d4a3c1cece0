/*
 * Runs the intro as a small state machine. Each stage is saved to the repository before its screen
 * is shown on the activity. Events from the injected flow, or parse(), read the saved stage and
 * pass it to dispatchState, which picks the next step. Repository calls run on the caller's
 * dispatcher, while every activity call is switched to Dispatchers.Main.
 */
package intro

import app.analytics.ScreenEventOne
import app.analytics.TitleSetCoroutine
import app.base.ScopedViewModel
import app.download4.IntroRepository
import app.download4.SessionStore as PackageRepository
import app.state.IntroState as IntroScreenState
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
     * Must be set by the owner. While it is null, stages are still saved but no screen is shown,
     * because every call goes through `?.`.
     */
    var activity: IntroActivity? = null

    // Текущая стадия экрана. Обновляется в dispatchState().
    lateinit var introScreenState: IntroScreenState

    /**
     * Nothing is collected until start() runs, and collection lasts only as long as scope.
     */
    override fun start() {
        // Каждое событие потока заново читает сохранённую стадию.
        introScreenFlow.onEach { resolveStatus() }.launchIn(scope)
    }

    suspend fun resetToStart() {
        introRepository.markNextLaunch()
        introRepository.setState(IntroScreenState.START)
        withContext(Dispatchers.Main) {
            activity?.showStart()
        }
    }

    suspend fun loadPosters() {
        introRepository.setState(IntroScreenState.POSTERS)
        withContext(Dispatchers.Main) {
            activity?.showPosters()
        }
    }

    suspend fun loadPayWallImage() {
        introRepository.setState(IntroScreenState.IMAGE_PAY_WALL)
        withContext(Dispatchers.Main) {
            activity?.showImagePayWall()
        }
    }

    /**
     * Reads the stage off the main thread, then dispatches on Main. The stage methods switch to
     * Main again, which does no harm.
     */
    suspend fun resolveStatus() {
        val status = introRepository.loadState()
        withContext(Dispatchers.Main) { dispatchState(status) }
    }

    suspend fun loadPayWallPackages() {
        introRepository.setState(IntroScreenState.PAY_WALL_PACKAGE_SELECTOR)
        withContext(Dispatchers.Main) { activity?.showPackageSelector() }
    }

    /**
     * With no package, this falls back to START, so the next resolve goes on to posters.
     */
    suspend fun openPackageScreen() {
        val availablePackages = packageRepository.loadPackages()
        // Only the first item of the `first` component is used. An empty list gives null.
        val packageMetadata = availablePackages
            .first
            .firstOrNull()

        if (packageMetadata == null) {
            introRepository.setState(IntroScreenState.START)
            withContext(Dispatchers.Main) { activity?.showStart() }
            return
        }

        // The stage is saved before logging and showing, so a resolve that happens now returns to
        // this screen.
        introRepository.setState(IntroScreenState.PROMO_PACKAGE)
        val source = "Пэйвол_Экран_Открыл"
        val title = packageMetadata.title
        ScreenEventOne.instance.logEvent(source, params = TitleSetCoroutine(title, null))

        withContext(Dispatchers.Main) {
            activity?.showPromoPackage(packageMetadata)
        }
    }

    /** Shows the screen that the launch asked for. */
    suspend fun activate(state: IntroScreenState) = dispatchState(state)

    /** With no screen asked for, the saved stage decides. */
    suspend fun parse() = resolveStatus()

    suspend fun dispatchState(status: IntroScreenState) {
        // Set before branching, so it keeps the requested stage even when openPackageScreen saves
        // START instead. Reading it before the first dispatch throws.
        introScreenState = status
        when (status) {
            // Example: a saved START leads to loadPosters, which saves POSTERS. The next flow
            // event then reads POSTERS and finishes the intro.
            IntroScreenState.START -> loadPosters()
            // POSTERS ends the intro; it is marked seen, so the next launch skips it.
            IntroScreenState.POSTERS -> {
                introRepository.markNextLaunch()
                withContext(Dispatchers.Main) { activity?.finishIntro() }
            }
            // Each of these three stages saves itself again and shows its screen again, so
            // repeated events leave the saved stage unchanged.
            IntroScreenState.PROMO_PACKAGE -> openPackageScreen()
            IntroScreenState.PAY_WALL_PACKAGE_SELECTOR -> loadPayWallPackages()
            IntroScreenState.IMAGE_PAY_WALL -> loadPayWallImage()
            // FREE and PROMO are launch routes that this presenter never saves; nothing to show.
            IntroScreenState.FREE, IntroScreenState.PROMO -> Unit
        }
    }
}
