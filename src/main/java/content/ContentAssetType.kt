/*
 * The five kinds a content asset can take.
 */
package content

enum class ContentAssetType { TEXT, IMAGE, VIDEO, TABLE, FORMULA }
