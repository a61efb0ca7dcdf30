/*
 * A stateless predicate that accepts only installed apps whose size is exactly zero.
 */
package com.zenbevex.superapp.light.presentation.fragments.apps_data.apps_list

import installed.InstalledApp

object ZeroSizeFilter : (InstalledApp) -> Boolean {
    override fun invoke(app: InstalledApp): Boolean {
        return app.size == 0L
    }
}
