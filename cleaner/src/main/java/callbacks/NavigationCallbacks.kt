package callbacks

/** Marks the host activity that opens the app's sections (navigateToSection, openDashboard). */
interface NavigationCallbacks
