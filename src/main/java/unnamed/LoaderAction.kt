package unnamed

/** What MediationWaterfall.checkCanLoadOrShow is asked for: a load or a show. */
enum class LoaderAction { LOAD, SHOW }
