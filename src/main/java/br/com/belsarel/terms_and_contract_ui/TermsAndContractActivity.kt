/*
 * Hosts the terms and contracts screens in the activity_terms_and_contract layout.
 */
package br.com.belsarel.terms_and_contract_ui

import br.com.belsarel.R

import base.BaseActivity

class TermsAndContractActivity : BaseActivity(R.layout.activity_terms_and_contract)
