/*
 * Binds EnumConverter to InternshipStatus and ConsolidatedStatus, whose entries lists it takes.
 * MandatoryInternship_ names these converters for its String status and consolidatedStatus
 * columns.
 */
package br.com.belsarel.data.classroom.course.internship

import br.com.belsarel.data.converters.EnumConverter
import status.ConsolidatedStatus
import status.InternshipStatus

class MandatoryInternshipStatusConverter : EnumConverter<InternshipStatus>(InternshipStatus.entries)
class MandatoryInternshipConsolidatedStatusConverter : EnumConverter<ConsolidatedStatus>(ConsolidatedStatus.entries)
