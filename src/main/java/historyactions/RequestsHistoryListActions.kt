/*
 * Callbacks the requests history list reports to: going back, search text, date and status
 * filters, ordering, paging, item taps and retry.
 */
package historyactions

import filtertypes.DateFieldType
import filtertypes.FilterType
import model.RequestOrder
import requeststatus.RequestStatus

interface RequestsHistoryListActions {
    fun onBackClick()
    fun onClearSearch()
    fun onResetFilters()
    fun onSearchValueChange(newValue: String)
    /**
     * Gets each date twice, matching the pairs of ISO date sent and date shown that
     * RequestsFilters keeps.
     */
    fun onDateSelected(fieldType: DateFieldType, requestDate: String, formattedDate: String)
    fun onItemClick(index: Int)
    fun onLoadMore()
    fun onApplyFilters(searchValue: String?)
    fun onFilterTypeChange(activeFilterType: FilterType, isFilterActive: Boolean)
    fun onFilterRemoved(index: Int)
    fun onRetry()
    fun onOrderSelected(selectedOrder: RequestOrder)
    fun onStatusSelected(status: RequestStatus?)
}
