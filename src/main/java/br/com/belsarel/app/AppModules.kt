package br.com.belsarel.app

import analytics.analyticsModule
import br.com.belsarel.auth.login.login_interactors.authModule
import br.com.belsarel.complementaryactivities.complementaryActivitiesModule
import br.com.belsarel.calendar_academic.calendarAcademicModule
import br.com.belsarel.course_enrollment.course_interactors.courseModule
import br.com.belsarel.exam.ui_exam.examModule
import br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync.trackingSyncModule
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.disciplineProjectModule
import br.com.belsarel.documents.documentsModule
import br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate.enrollmentCertificateModule
import br.com.belsarel.network.networkModule
import br.com.belsarel.programmatic_content.ui_programmatic_content.programmaticContentModule
import br.com.belsarel.requests_history_ui.requestsHistoryModule
import br.com.belsarel.financial_ui.financialModule
import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.scheduleModule
import br.com.belsarel.schedule_exam_interactors.scheduleExamModule
import br.com.belsarel.terms_and_contract_ui.termsAndContractModule
import org.koin.core.module.Module

/** The app's Koin modules, one per area. */
val appModules: List<Module> = listOf(
    networkModule,
    authModule,
    courseModule,
    trackingSyncModule,
    scheduleExamModule,
    disciplineProjectModule,
    scheduleModule,
    financialModule,
    programmaticContentModule,
    analyticsModule,
    documentsModule,
    complementaryActivitiesModule,
    termsAndContractModule,
    calendarAcademicModule,
    enrollmentCertificateModule,
    requestsHistoryModule,
    examModule,
)
