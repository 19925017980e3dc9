package viewmodel

/**
 * Marks a fragment component through which the fragment's view models are made
 * (app.viewmodel.ViewModelFactories reads its view-model component).
 */
interface ViewModelInjector
