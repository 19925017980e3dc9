package repository;

/**
 * Data source of the welcome screen; the screen keeps its flags in app_prefs, so it holds none.
 */
public class WelcomeRepository {
}
