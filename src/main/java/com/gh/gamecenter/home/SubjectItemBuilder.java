/*
 * Turns one subject and its entries into home-screen rows, appended in display order to a
 * caller-owned list. buildItems does all the work on the shared INSTANCE. It adds a 16-height
 * spacer, then a banner row for the first entry when it has an image, then a row holding the whole
 * subject for most types, and finally a body chosen by string comparison on the subject type.
 * Every row comes from the caller's factory, and each entry given its own row goes to the caller's
 * callback once its sequence and outer sequence are set.
 */
package com.gh.gamecenter.home;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.subject.data.GameSubjectData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectItemBuilder {
    public static final SubjectItemBuilder INSTANCE;

    static {
        SubjectItemBuilder instance = new SubjectItemBuilder();
        INSTANCE = instance;
    }

    private SubjectItemBuilder() {
    }

    /**
     * Numbers the subject's entries 0, 1, 2… in list order and gives each the same outer sequence;
     * a null list is left alone.
     */
    private final void assignSequences(SubjectEntity subject, int outerSequence) {
        List<GameEntity> games = subject.getData();
        if (games != null) {
            Iterator<GameEntity> iterator = games.iterator();

            for (int sequence = 0; iterator.hasNext(); ++sequence) {
                GameEntity game = iterator.next();
                game.setSequence(sequence);
                game.setOuterSequence(outerSequence);
            }
        }

    }

    /**
     * Sets the row's divider height to 16 and returns the same object, so one call can size a row
     * before it is added.
     */
    public final HomeItemBase applyLargePadding(HomeItemBase legacyHomeItemData) {
        legacyHomeItemData.setDividerHeight(16.0F);
        return legacyHomeItemData;
    }

    /**
     * Returns nothing; index is the subject's place on the page, stored as outer sequence and,
     * plus one, as row position. newItemInstance must give a new row on each call because every
     * row is changed separately. A null subject or a null or empty entry list adds nothing.
     */
    public final void buildItems(ArrayList<HomeItemBase> itemList, SubjectEntity subject, int index, Function0<? extends HomeItemBase> newItemInstance, Function1<? super GameEntity, Unit> addGamePositionAndPackage) {
        List<GameEntity> data;
        if (subject != null) {
            data = subject.getData();
        } else {
            data = null;
        }

        if (data != null && !data.isEmpty()) {
            // Every non-empty subject starts with this spacer, even when later checks add nothing
            // else, such as a gallery with six entries.
            HomeItemBase topDivider = newItemInstance.invoke();
            HomeItemBase item = this.applyLargePadding(topDivider);
            itemList.add(item);
            CharSequence image = data.get(0).getImage();
            boolean isImageEmpty;
            if (image != null && image.length() != 0) {
                isImageEmpty = false;
            } else {
                isImageEmpty = true;
            }

            boolean hasImageItem;
            // A banner is built only when the first entry has a non-empty image and the subject is
            // not column_collection; needsDivider later records whether one was added.
            if (!isImageEmpty && !Intrinsics.areEqual(subject.getType(), "column_collection")) {
                hasImageItem = true;
            } else {
                hasImageItem = false;
            }

            boolean needsDivider;
            if (hasImageItem) {
                item = newItemInstance.invoke();
                // Positions are 1-based: subject index 0 gives position 1.
                item.setPosition(index + 1);
                GameEntity firstGame = data.get(0);
                boolean isIdEmpty;
                if (firstGame.getId().length() == 0) {
                    isIdEmpty = true;
                } else {
                    isIdEmpty = false;
                }

                // Items without an id fall back to their link
                if (isIdEmpty) {
                    String link = firstGame.getLink();
                    if (link == null) {
                        link = "";
                    }

                    firstGame.setId(link);
                }

                firstGame.setOuterSequence(index);
                boolean isGame;
                // A column entry inside an image_slide subject goes in the third-game slot, and
                // its nested games are numbered from 0 under this subject's index; it is never
                // passed to the callback.
                if (Intrinsics.areEqual(data.get(0).getType(), "column") && Intrinsics.areEqual(subject.getType(), "image_slide")) {
                    item.setThirdGame(firstGame);
                    List<GameEntity> columnGames = firstGame.getGames();
                    if (columnGames != null) {
                        Iterator<GameEntity> iterator = columnGames.iterator();

                        for (int sequence = 0; iterator.hasNext(); ++sequence) {
                            GameEntity columnGame = iterator.next();
                            columnGame.setSequence(sequence);
                            columnGame.setOuterSequence(index);
                        }
                    }

                    isGame = false;
                } else {
                    item.setSecondGame(firstGame);
                    GameEntity secondGame = item.getSecondGame();
                    if (secondGame != null) {
                        // Kotlin default-arguments constructor: 54 marks the parameters left at their defaults
                        secondGame.setSubjectData(new GameSubjectData(subject.getName(), null, null, false, null, false, 54, null));
                    }

                    // In the second-game slot the entry gets subject data holding only the subject
                    // name, and it reaches the callback only when its own type is game.
                    isGame = Intrinsics.areEqual(firstGame.getType(), "game");
                }

                itemList.add(item);
                if (isGame) {
                    // The banner entry counts as sequence 0, set before the callback reads it.
                    firstGame.setSequence(0);
                    addGamePositionAndPackage.invoke(firstGame);
                }

                // A second spacer closes the banner; image and image_slide subjects consist only
                // of spacer, banner, spacer, so they stop here.
                item = newItemInstance.invoke();
                item = this.applyLargePadding(item);
                itemList.add(item);
                if (Intrinsics.areEqual(subject.getType(), "image")) {
                    return;
                }

                if (Intrinsics.areEqual(subject.getType(), "image_slide")) {
                    return;
                }

                needsDivider = true;
            } else {
                needsDivider = false;
            }

            // Every type but gallery gets a row holding the whole subject, with a spacer in front
            // only when a banner came before.
            if (!Intrinsics.areEqual(subject.getType(), "gallery")) {
                item = newItemInstance.invoke();
                item.setPosition(index + 1);
                item.setSubject(subject);
                if (needsDivider) {
                    HomeItemBase divider = newItemInstance.invoke();
                    divider = this.applyLargePadding(divider);
                    itemList.add(divider);
                }

                itemList.add(item);
            }

            HomeItemBase subjectItem;
            // game_vertical_slide adds a row via setSubjectThree; in the loop, entries that have
            // an image get no sequence, subject data or callback.
            if (Intrinsics.areEqual(subject.getType(), "game_vertical_slide")) {
                item = newItemInstance.invoke();
                item.setPosition(index + 1);
                item.setSubjectThree(subject);
                itemList.add(item);
                int size = data.size();

                for (int i = 0; i < size; ++i) {
                    GameEntity game = data.get(i);
                    CharSequence gameImage = game.getImage();
                    boolean isGameImageEmpty;
                    if (gameImage != null && gameImage.length() != 0) {
                        isGameImageEmpty = false;
                    } else {
                        isGameImageEmpty = true;
                    }

                    if (isGameImageEmpty) {
                        String name = subject.getName();
                        String tag = subject.getTag();
                        CharSequence firstImage = data.get(0).getImage();
                        int imageOffset;
                        if (firstImage != null && firstImage.length() != 0) {
                            imageOffset = 0;
                        } else {
                            imageOffset = 1;
                        }

                        // This numbers imageless entries from 1 whether or not a banner took the
                        // first slot: with a banner, i = 1 gives 0 + 1 = 1; without one, i = 0
                        // gives 1 + 0 = 1.
                        Integer subjectPosition = imageOffset + i;
                        boolean order = subject.isOrder();
                        String briefStyle = subject.getBriefStyle();
                        boolean showSuffix = subject.getShowSuffix();
                        game.setSubjectData(new GameSubjectData(name, tag, subjectPosition, order, briefStyle, showSuffix));
                        game.setOuterSequence(index);
                        game.setSequence(i);
                        addGamePositionAndPackage.invoke(game);
                    }
                }
            } else {
                // Each branch inside this block returns; only game_horizontal_slide falls through
                // to the code after it.
                if (!Intrinsics.areEqual(subject.getType(), "game_horizontal_slide")) {
                    // game_horizontal and column_collection each become one row plus numbered
                    // entries; they differ only in the setter used.
                    if (Intrinsics.areEqual(subject.getType(), "game_horizontal")) {
                        subjectItem = newItemInstance.invoke();
                        subjectItem.setPosition(index + 1);
                        subjectItem.setSubjectTwo(subject);
                        this.assignSequences(subject, index);
                        itemList.add(subjectItem);
                        return;
                    }

                    if (Intrinsics.areEqual(subject.getType(), "column_collection")) {
                        subjectItem = newItemInstance.invoke();
                        subjectItem.setPosition(index + 1);
                        subjectItem.setSubjectSeven(subject);
                        this.assignSequences(subject, index);
                        itemList.add(subjectItem);
                        return;
                    }

                    if (Intrinsics.areEqual(subject.getType(), "gallery")) {
                        subjectItem = newItemInstance.invoke();
                        subjectItem.setSubjectFive(subject);
                        subjectItem.setPosition(index + 1);
                        if (subject.getData() != null) {
                            List<GameEntity> galleryGames = subject.getData();
                            // A gallery row needs at least seven entries; with fewer it is dropped
                            // and its entries are not numbered, leaving only the spacers and any
                            // banner.
                            if (galleryGames.size() >= 7) {
                                this.assignSequences(subject, index);
                                itemList.add(subjectItem);
                            }
                        }

                        return;
                    }

                    if (Intrinsics.areEqual(subject.getType(), "gallery_slide")) {
                        subjectItem = newItemInstance.invoke();
                        subjectItem.setSubjectSix(subject);
                        if (subject.getData() != null) {
                            List<GameEntity> galleryGames = subject.getData();
                            // gallery_slide needs more than three entries, so three is not enough;
                            // this row is never given a position.
                            if (galleryGames.size() > 3) {
                                this.assignSequences(subject, index);
                                itemList.add(subjectItem);
                            }
                        }

                        return;
                    }

                    // Any other type numbers every entry, but only imageless entries get subject
                    // data, a row and a callback.
                    int size = data.size();

                    for (int i = 0; i < size; ++i) {
                        GameEntity game = data.get(i);
                        game.setSequence(i);
                        game.setOuterSequence(index);
                        CharSequence gameImage = game.getImage();
                        boolean isGameImageEmpty;
                        if (gameImage != null && gameImage.length() != 0) {
                            isGameImageEmpty = false;
                        } else {
                            isGameImageEmpty = true;
                        }

                        if (isGameImageEmpty) {
                            // The 8-height spacer is added only when entry 0 has no image, which
                            // here means no banner came before the list.
                            if (i == 0) {
                                HomeItemBase divider = newItemInstance.invoke();
                                divider.setDividerHeight(8.0F);
                                itemList.add(divider);
                            }

                            String name = subject.getName();
                            String tag = subject.getTag();
                            CharSequence firstImage = data.get(0).getImage();
                            int imageOffset;
                            if (firstImage != null && firstImage.length() != 0) {
                                imageOffset = 0;
                            } else {
                                imageOffset = 1;
                            }

                            Integer subjectPosition = imageOffset + i;
                            boolean order = subject.isOrder();
                            String briefStyle = subject.getBriefStyle();
                            boolean showSuffix = subject.getShowSuffix();
                            game.setSubjectData(new GameSubjectData(name, tag, subjectPosition, order, briefStyle, showSuffix));
                            HomeItemBase gameItem = newItemInstance.invoke();
                            gameItem.setPosition(index + 1);
                            gameItem.setGame(game);

                            itemList.add(gameItem);
                            addGamePositionAndPackage.invoke(game);
                        }
                    }

                    return;
                }

                // game_horizontal_slide is one row via setSubjectFour, with its entries numbered
                // like the other single-row types.
                item = newItemInstance.invoke();
                item.setPosition(index + 1);
                item.setSubjectFour(subject);
                this.assignSequences(subject, index);
                // When indexRightTop equals all, the top-right link is replaced by one built from
                // the subject's id and name with type column_test; other values keep the current
                // link.
                if (Intrinsics.areEqual(subject.getIndexRightTop(), "all")) {
                    String name = subject.getName();
                    String id = subject.getId();
                    // Kotlin default-arguments constructor: 65447 marks the parameters left at their defaults
                    subject.setIndexRightTopLink(new LinkEntity(null, null, null, id, "column_test", null, name, null, null, null, null, null, null, false, null, null, 65447, null));
                }

                itemList.add(item);
            }

        }
    }
}
