package br.com.belsarel.requests_history_ui

import br.com.belsarel.base.BaseActivity
import br.com.belsarel.R

/**
 * Only supplies its layout resource to BaseActivity; adds no behaviour.
 */
class RequestsHistoryActivity : BaseActivity(R.layout.activity_requests_history)
