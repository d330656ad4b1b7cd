/*
 * Declares the FreeTrialSituation enum and nests its store converter, built from entries, in the
 * companion.
 */
package br.com.belsarel.data.classroom.course

import br.com.belsarel.data.converters.EnumConverter

enum class FreeTrialSituation {
    ;

    companion object {
        class FreeTrialSituationConverter : EnumConverter<FreeTrialSituation>(entries)
    }
}
