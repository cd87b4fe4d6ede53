package unnamed

import kotlinx.coroutines.CoroutineScope

/** The Settings tab's view model is the UI's settings holder: the same store under the tab's name. */
typealias SettingsViewModel = DataStoreHolder

/** The settings holder as the compiled dispatch lambdas (DispatchAction, FlagDispatchFunction) name it. */
typealias ConnectionUiState = DataStoreHolder

/** DispatchAction's save: the theme mode chosen in ThemeModeSelector. */
suspend fun launchSession(network: ConnectionUiState, deviceSecret: String) = network.setThemeMode(deviceSecret)

/** FlagDispatchFunction's save: the autostart flag (SettingsWriter). */
suspend fun CoroutineScope.updateEnabled(network: ConnectionUiState, newValue: Boolean) = SettingsWriter(network, newValue)(this)
