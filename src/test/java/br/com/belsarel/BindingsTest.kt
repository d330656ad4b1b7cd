/*
 * Robolectric checks that generated view bindings from the documents, presentation and virtual
 * library modules inflate under a Material Components theme and find their views. It also checks
 * that the documents module's DataBinderMapperImpl answers lookups and names its dependency
 * mappers.
 */
package br.com.belsarel

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.testing.AppRule
import br.com.belsarel.documents.databinding.ActivityDocumentBinding
import br.com.belsarel.presentation.databinding.*
import br.com.belsarel.presentation.ui.calendardaterangepicker.customviews.CustomTextView
import com.example.virtuallibrary.databinding.ActivityVirtualLibraryBinding
import com.example.virtuallibrary.databinding.FragVirtualLibraryBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BindingsTest {
    @get:Rule val app = AppRule()

    /**
     * Wrapping the application context pins the Material Components theme, which Material widgets
     * need when they are inflated.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light_NoActionBar
    )
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingInflatesAndFindsItsViews() {
        // each bind() throws when a view it looks up is missing or of another type
        // activity_document hosts a NavHostFragment (only a FragmentActivity inflates it: DocumentActivityTest)
        ActivityDocumentBinding.bind(ConstraintLayout(context)); ActivityVirtualLibraryBinding.inflate(inflater)
        DialogDocumentSelectOptionsBinding.inflate(inflater); FragSuccessBinding.inflate(inflater)
        LayoutCalendarContainerBinding.inflate(inflater); LayoutCalendarMainBinding.inflate(inflater)
        LayoutCalendarMonthBinding.inflate(inflater); LayoutCalendarNavBinding.inflate(inflater)
        LayoutCalendarWeekBinding.inflate(inflater); LayoutCalendarWeekDaysBinding.inflate(inflater)
        LayoutPagerMonthBinding.inflate(inflater); LayoutTopBarBackBinding.inflate(inflater)
        val parent = FrameLayout(context)
        // A binding whose inflate takes a required parent belongs to a layout with a merge root,
        // so root is the parent itself.
        assertSame(parent, LayoutCalendarDayBinding.inflate(inflater, parent).root)
        assertTrue(parent.findViewById<View>(R.id.dayOfMonthText) is CustomTextView)
        val library = FragVirtualLibraryBinding.inflate(inflater)
        // Each binding property must point at the view with the expected id.
        assertEquals(R.id.virtualLibraryWebView, library.webView.id)
        assertEquals(R.id.virtualLibraryLoading, library.loadingView.id)
        assertEquals(R.id.virtualLibraryClose, library.closeButton.id)

        // Binding an empty LinearLayout fails with a message that ends in the resource name of the
        // view it could not find.
        val missing = assertThrows(NullPointerException::class.java) { FragSuccessBinding.bind(LinearLayout(context)) }
        assertTrue(missing.message!!.endsWith("id/success_additional_info"))
    }

    @Test
    fun mapperLooksUpTagsAndBrIdsAndListsItsDependencies() {
        val mapper = br.com.belsarel.documents.DataBinderMapperImpl()
        // BR id 0 is _all; 5 lies outside the ids this mapper knows, so it gives null.
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertNull(mapper.convertBrIdToString(5))
        // A tag it does not know, or null, maps to layout id 0, and a layout it does not bind
        // yields no binder.
        assertEquals(0, mapper.getLayoutId("layout/frag_success_0"))
        assertEquals(0, mapper.getLayoutId(null))
        assertNull(mapper.getDataBinder(null, View(context), R.layout.frag_success))
        // The dependency list is compared as a whole, so order matters too.
        assertEquals(
            listOf(
                androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class,
                br.com.belsarel.presentation.DataBinderMapperImpl::class,
                br.com.belsarel.user.DataBinderMapperImpl::class,
            ),
            mapper.collectDependencies().map { it::class },
        )
    }
}
