package br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ui

import br.com.belsarel.R
import base.BaseActivity

/** Host of the exam-scheduling steps (select infos, then campus). */
class ScheduleExamActivity : BaseActivity(R.layout.activity_schedule_exam)
