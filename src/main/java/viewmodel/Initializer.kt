package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates the view model of one class from the creation extras.
 */
class Initializer(@JvmField val modelClass: Class<*>, @JvmField val factory: (CreationExtras) -> Any?)
