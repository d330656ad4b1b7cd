/*
 * Shows the calendar events as a scrolling Compose list inside a modal bottom sheet, using the
 * view model it shares with the host activity. setupObservers asks the view model to load the
 * list. Tapping an item stores it as the selected event and opens the sheet, which renders that
 * selection's detail. A floating button scrolls the list back to the top. The composable tree is
 * built in onCreateView, so setupView has nothing to do.
 */
package br.com.belsarel.calendar_academic.ui_calendarEventList.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import component.CalendarEventDetail
import component.CalendarEventItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import shape.BottomSheetShape
import theme.AppTheme
import viewmodel.CalendarAcademicEventListViewModel

internal class CalendarAcademicEventListFragment: BaseFragment() {
    
    /**
     * Scoped to the activity, so this is the same instance the activity filled with the calendar
     * parcel.
     */
    private val viewModel: CalendarAcademicEventListViewModel by activityViewModel()
    
    override fun setupView(view: View) {
        // Composable View.
    }
    
    override fun setupObservers() {
        viewModel.listCalendarEventList()
    }
    
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content() {
        val listState = rememberLazyListState()
        // skipHalfExpanded makes show() open the sheet fully rather than stopping at half height.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        val scope = rememberCoroutineScope()
        
        ModalBottomSheetLayout(
            sheetContent = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Nothing is drawn until an event has been selected, and the sheet starts
                    // hidden.
                    viewModel.uiState.selectedEvent?.let { event ->
                        CalendarEventDetail(event)
                    }
                }
            },
            sheetState = sheetState,
            sheetShape = BottomSheetShape
        ) {
            Scaffold(
                floatingActionButton = {
                    FloatingActionButton(onClick = { scope.launch { listState.animateScrollToItem(0) } }) {
                        Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                    }
                },
                floatingActionButtonPosition = FabPosition.End
            ) {
                LazyColumn(state = listState) {
                    items(viewModel.uiState.events) { event ->
                        CalendarEventItem(event) {
                            // The selection is stored first so that the sheet's content can read
                            // it when the sheet appears.
                            viewModel.selectEvent(event)
                            scope.launch { sheetState.show() }
                        }
                    }
                }
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a ComposeView instead of inflating a layout, and the themed Content becomes its
        // content.
        val composeView = ComposeView(requireContext())
        
        composeView.setContent {
            AppTheme {
                Content()
            }
        }
        
        return composeView
    }
    
    companion object
}
