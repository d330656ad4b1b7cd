/*
 * Adapts EnumConverter to ContentAssetType by passing it that enum's entries list.
 */
package br.com.belsarel.data.classroom

import br.com.belsarel.data.converters.EnumConverter
import content.ContentAssetType

class ContentAssetTypeConverter : EnumConverter<ContentAssetType>(ContentAssetType.entries)
