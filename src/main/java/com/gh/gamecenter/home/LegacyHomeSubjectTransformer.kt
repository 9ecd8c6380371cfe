/*
 * Expands one home subject into a run of list rows for the legacy home adapter. addSubjectItems
 * appends rows to the caller's list in this order: a leading spacing row, an optional primary
 * image row, a header row for every type except gallery, then body rows chosen by subject type.
 * Rows come from the caller's factory, and visible games are reported through the callback. The
 * subject's game entities are changed in place: their ids, subjectData and sequence are set.
 */
package com.gh.gamecenter.home

import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.game.data.GameSubjectData

object LegacyHomeSubjectTransformer {

    /**
     * Turns a fresh row into a spacing row of 16 and returns the same instance, so it can be added
     * inline.
     */
    fun applyDefaultSpacing(legacyHomeItemData: LegacyHomeItemData): LegacyHomeItemData {
        legacyHomeItemData.spacing = 16f
        return legacyHomeItemData
    }

    /**
     * position is the subject's 0-based index, and rows store position + 1. Nothing at all is
     * added for a null subject or an empty data list.
     */
    fun addSubjectItems(
        itemList: ArrayList<LegacyHomeItemData>,
        entity: SubjectEntity?,
        position: Int,
        newItemInstance: () -> LegacyHomeItemData,
        addGamePositionAndPackage: (GameEntity) -> Unit,
    ) {
        val subject = entity
        val dataList = subject?.data
        if (subject == null || dataList.isNullOrEmpty()) {
            return
        }

        // 注意间距在不同 layout 之间的顺序，添加不同类型之间的 spacing 也会影响
        itemList.add(applyDefaultSpacing(newItemInstance()))

        // 显示 primaryGame
        var showPrimary = false
        // The primary row is shown only when the first entry has an image, and never for column
        // collections.
        if (!dataList[0].image.isNullOrEmpty() && subject.type != "column_collection") {
            showPrimary = true

            val itemData = newItemInstance().apply {
                this.position = position + 1
            }
            dataList[0].let {
                // An entry with an empty id takes its link as the id, or an empty string when the
                // link is null.
                if (it.id.isEmpty()) {
                    it.id = it.link ?: ""
                }
            }

            // A column entry inside an image_slide becomes a column row. Anything else becomes the
            // primary game with ordering off, and it is reported only if it is typed game.
            if (dataList[0].type == "column" && subject.type == "image_slide") {
                itemData.columnGame = dataList[0]
            } else {
                itemData.primaryGame = dataList[0]
                itemData.primaryGame?.subjectData = GameSubjectData(subject.name, isOrder = false)
                val primaryGame = dataList[0]
                if (primaryGame.type == "game") {
                    addGamePositionAndPackage(primaryGame)
                }
            }
            itemList.add(itemData)

            itemList.add(applyDefaultSpacing(newItemInstance()))
            // image and image_slide subjects stop here, after the primary row and its trailing
            // spacing row. When their first entry has no image, they fall through to the rows
            // below.
            if (subject.type == "image" || subject.type == "image_slide")
                return
        }

        // When a primary row came before, an extra spacing row is added ahead of the header, so
        // two spacing rows separate them.
        if (subject.type != "gallery") {
            val itemData = newItemInstance().apply {
                this.position = position + 1
            }
            itemData.subject = subject

            // image 或 image_slide 类型不显示 spacing，因为 dataList 里已经全部添加 spacing
            if (showPrimary) {
                itemList.add(applyDefaultSpacing(newItemInstance()))
            }
            itemList.add(itemData)
        }

        if (subject.type == "game_vertical_slide") {
            val itemData = newItemInstance().apply {
                this.position = position + 1
                this.verticalSlideSubject = subject
            }
            itemList.add(itemData)
            // Only entries without an image get subjectData and are reported. order counts from 1
            // among these entries: with an image at index 0, index 1 gets order 1; without one,
            // index 0 gets order 1.
            dataList.forEachIndexed { index, game ->
                if (game.image.isNullOrEmpty()) {
                    game.subjectData = GameSubjectData(subject.name, subject.tag, order = (index + if (dataList[0].image.isNullOrEmpty()) 1 else 0), isOrder = subject.isOrder, briefStyle = subject.briefStyle, showSuffix = subject.showSuffix)
                    addGamePositionAndPackage(game)
                }
            }
        } else if (subject.type == "game_horizontal_slide") {
            val itemData = newItemInstance().apply {
                this.position = position + 1
                this.horizontalSlideSubject = subject
            }
            itemList.add(itemData)
        } else if (subject.type == "game_horizontal") {
            val itemData = newItemInstance().apply {
                this.position = position + 1
                this.linkedSubject = subject
            }
            itemList.add(itemData)
        } else if (subject.type == "column_collection") { // 专栏合集
            val itemData = newItemInstance().apply {
                this.position = position + 1
                this.columnCollectionSubject = subject
            }
            itemList.add(itemData)
        } else if (subject.type == "gallery") {
            val itemData = newItemInstance().apply {
                gallerySubject = subject
                this.position = position + 1
            }
            subject.data?.let { data ->
                if (data.size >= 7) {
                    subject.data?.forEachIndexed { index, it ->
                        it.sequence = index
                    }
                    itemList.add(itemData)
                }
            }
        } else if (subject.type == "gallery_slide") {
            val itemData = newItemInstance().apply {
                gallerySlideSubject = subject
            }
            subject.data?.let { data ->
                if (data.size > 3) {
                    subject.data?.forEachIndexed { index, it ->
                        it.sequence = index
                    }
                    itemList.add(itemData)
                }
            }
        } else {
            // Every other type lists each entry without an image as its own game row. An 8-spacing
            // row is inserted first, but only when index 0 itself has no image.
            dataList.forEachIndexed { index, game ->
                if (game.image.isNullOrEmpty()) {
                    if (index == 0) {
                        // 手动添加 8 dp 间距
                        itemList.add(newItemInstance().apply { spacing = 8f })
                    }

                    game.subjectData = GameSubjectData(subject.name, subject.tag, order = (index + if (dataList[0].image.isNullOrEmpty()) 1 else 0), isOrder = subject.isOrder, briefStyle = subject.briefStyle, showSuffix = subject.showSuffix)
                    val itemData = newItemInstance().apply {
                        this.position = position + 1
                        // sequence is the entry's index in the full list, so it skips over an
                        // image entry at index 0 (the first game row then has sequence 1).
                        game.sequence = index
                        gameEntity = game
                    }
                    itemList.add(itemData)

                    addGamePositionAndPackage(game)
                }
            }
        }
    }
}
