/*
 * A shape rounding only the top two corners by 16 dp.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val BottomSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
