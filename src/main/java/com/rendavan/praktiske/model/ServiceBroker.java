/*
 * Acts as a process-wide singleton that reads dictionary articles from a bundled SQLite database
 * and keeps the user's favourites, notes, photos and search filters through PersistenceManager.
 * init must run before the article queries return data; until then they return empty lists or
 * null, and registered callbacks learn when init has run. The article-list calls each cache one
 * result keyed by the excluded id, and every list is re-sorted with a collator that puts Greek
 * letters first. Favourite groups are stored as a list whose first entry acts as the root group
 * that every other group's favourites are merged into when read.
 */
package com.rendavan.praktiske.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rendavan.praktiske.database.DataBaseHelper;
import com.rendavan.praktiske.database.DatabaseFavourite;
import com.rendavan.praktiske.database.PersistenceManager;

import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Class ServiceBroker This class is responsible for keeping all the application
 * data.
 */
public class ServiceBroker {

    /**
     * Also used as the substring that marks illustration articles: their headword must contain it.
     */
    public static final String ILLUSTRATION = "illustration";

    /**
     * Created eagerly when the class loads, so getInstance never returns null, but the database
     * stays unset until init runs.
     */
    private static final ServiceBroker INSTANCE = new ServiceBroker();
    /**
     * Extra terms ANDed into every search; this same list is handed out by getSearchFilters, so
     * callers' changes affect later searches.
     */
    private ArrayList<String> mSearchFilters = new ArrayList<>();

    /**
     * Cached result of getAllArticlesSimple, valid only for the excludeId stored beside it.
     */
    private List<Article> mSimpleArticleList;
    private String mSimpleArticleListExcludeId;
    private List<Article> mSimpleVideosList;
    private String mSimpleVideosListExcludeId;

    // DATABASE
    private DataBaseHelper mDb;

    /**
     * Callbacks stay registered after they fire, so a second init call notifies them again.
     */
    private ArrayList<InitCallback> mInitCallbackList = new ArrayList<>();

    public static ServiceBroker getInstance() {
        return ServiceBroker.INSTANCE;
    }


    /**
     * Order matters: mDb is set before the favourites are set up and before callbacks fire, so
     * callbacks can query articles at once.
     */
    public void init(Context context) {
        mDb = new DataBaseHelper(context, "sygeplejeordbogen_v2.sqlite", true);
        setUpFavoriteStorage(context);
        for (InitCallback cb : mInitCallbackList) {
            cb.initialized();
        }
    }

    /**
     * A callback registered after init is notified immediately; one registered before is notified
     * when init runs.
     */
    public void registerForInitCallback(InitCallback cb) {
        mInitCallbackList.add(cb);
        if (mDb != null) {
            cb.initialized();
        }
    }

    public void deregisterForInitCallback(InitCallback cb) {
        mInitCallbackList.remove(cb);
    }

    /**
     * public api
     */
    public List<Article> getAllArticlesSimple(String excludeId) {
        if (mDb == null) {
            return new ArrayList<>();
        }

        SQLiteDatabase db = mDb.getDatabase();
        if (db == null) {
            return new ArrayList<>();
        }

        // The result is cached for its excludeId; only a call with another id queries and builds
        // the list again.
        if (mSimpleArticleList == null || !String.valueOf(excludeId).equals(mSimpleArticleListExcludeId)) {
            String query = "SELECT id, headword FROM words WHERE id!=? AND length(headword)>1 order by headword";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(excludeId)});
            mSimpleArticleListExcludeId = String.valueOf(excludeId);
            mSimpleArticleList = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String headword = cursor.getString(cursor.getColumnIndex("headword"));
                mSimpleArticleList.add(new Article(id, headword));
                cursor.moveToNext();
            }
            sortArticleList(mSimpleArticleList);
            cursor.close();
        }

        // The cached list itself is returned, so a caller that changes it also changes what later
        // callers get.
        return mSimpleArticleList;
    }

    private List<Article> mSimpleIllustrationsList;
    private String mSimpleIllustrationsListExcludeId;

    public List<Article> getAllIllustrationsArticlesSimple(String excludeId) {
        if (mDb == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = mDb.getDatabase();
        // The result is cached for its excludeId, like the article list.
        if (mSimpleIllustrationsList == null || !String.valueOf(excludeId).equals(mSimpleIllustrationsListExcludeId)) {
            // Selects headwords of two or more characters that contain the illustration marker,
            // apart from the excluded id.
            String query = "SELECT * FROM words where length(headword)>1 AND id!=? AND headword LIKE '%" + ILLUSTRATION + "%' order by headword ";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(excludeId)});
            mSimpleIllustrationsListExcludeId = String.valueOf(excludeId);
            mSimpleIllustrationsList = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String headword = cursor.getString(cursor.getColumnIndex("headword"));
                mSimpleIllustrationsList.add(new Article(id, headword));
                sortArticleList(mSimpleIllustrationsList);
                cursor.moveToNext();

            }
            cursor.close();
        }
        return mSimpleIllustrationsList;
    }

    public List<Article> getAllVideosArticlesSimple(String excludeId) {
        if (mDb == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = mDb.getDatabase();
        // Cached for its excludeId, like the article list.
        if (mSimpleVideosList == null || !String.valueOf(excludeId).equals(mSimpleVideosListExcludeId)) {
            // Here the match is on the article html rather than the headword: the body must
            // contain the video placeholder text.
            String query = "SELECT * FROM words where length(headword)>1 AND id!=? AND html LIKE '%video-placeholder%' order by headword ";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(excludeId)});
            mSimpleVideosListExcludeId = String.valueOf(excludeId);
            mSimpleVideosList = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String headword = cursor.getString(cursor.getColumnIndex("headword"));
                mSimpleVideosList.add(new Article(id, headword));
                cursor.moveToNext();
            }
            sortArticleList(mSimpleVideosList);
            cursor.close();
        }
        return mSimpleVideosList;

    }

    /**
     * Sorts the list in place; if the rule string fails to parse, the exception is printed and the
     * list keeps the SQL order.
     */
    private void sortArticleList(List<Article> articleList) {

        try{
            // The Danish locale rules are the base that the custom rules below reorder; the JVM's
            // java.text collator can only reset to a character that its rules already hold.
            RuleBasedCollator danishCollator = (RuleBasedCollator)Collator.getInstance(new Locale("da", "DK"));
            // Greek letters first, then Latin and Danish letters
            RuleBasedCollator greekCollator = new RuleBasedCollator(
                    danishCollator.getRules() + "& 9 < α < β < γ < δ < ε < ζ < η < "
                            + "θ < ι < κ < λ < μ < ν < ξ < "
                            + "ο < π < ρ < σ < ς < τ < υ < "
                            + "φ < χ < ψ < ω < A< a< B< b< C< c< D< d< E< e< F< f< G< g< H< h< I< i< J< j< K< k< L< l< M< m< N< n< O< o< P< p< Q< q< R< r< S< s< T< t< U< u< V< v< W< w< X< x< Y< y< Z< z< "
                            + "Æ< æ< Ø< ø< Å< å< '–'"

            );

            // Compares article titles, so the headword order from SQL is replaced by this
            // collation.
            Collections.sort(articleList, new Comparator<Article>() {
                public int compare(Article o1, Article o2) {
                    return greekCollator.compare(o1.getTitle(), o2.getTitle());
                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one "headword LIKE ?" term, joined with AND after the first, and binds the term
     * wrapped in % so it matches anywhere in the headword.
     */
    private void addQueryToBuffer(StringBuffer bufferValues, List<String> queryArgs, String searchItem) {
        if (bufferValues.length() > 0) {
            bufferValues.append(" AND ");
        }
        bufferValues.append(" headword LIKE ? ");
        queryArgs.add("%" + searchItem + "%");
    }

    /**
     * With search "hj" and one filter "x", the query becomes WHERE headword LIKE ? AND headword
     * LIKE ? with args %hj% and %x%; an empty search and no filters drop the WHERE and return
     * every word.
     */
    public List<Article> getSearchArticleSimpleSectioned(String search) {
        if (mDb == null) {
            return new ArrayList<>();
        }
        StringBuffer bufferValues = new StringBuffer();
        List<String> queryArgs = new ArrayList<>();
        if (!TextUtils.isEmpty(search)) {
            addQueryToBuffer(bufferValues, queryArgs, search);
        }
        for (String searchItem : mSearchFilters) {
            addQueryToBuffer(bufferValues, queryArgs, searchItem);
        }
        String query = "SELECT id, headword FROM words " + (bufferValues.toString().length() > 0 ? " WHERE " : "") + bufferValues.toString() + " order by headword";
        Cursor cursor = mDb.getDatabase().rawQuery(query, queryArgs.toArray(new String[0]));

        List<Article> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String headword = cursor.getString(cursor.getColumnIndex("headword"));
            list.add(new Article(id, headword));
            cursor.moveToNext();
        }
        cursor.close();
        sortArticleList(list);
        return list;
    }

    /**
     * Returns a full article including its html, or null when the database is not ready.
     */
    public Article getArticle(String articleId) {
        if (mDb == null) {
            return null;
        }

        SQLiteDatabase db = mDb.getDatabase();
        if (db == null) {
            return null;
        }

        String query = "SELECT id, headword, html FROM words where id=?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(articleId)});
        // An id with no matching row gives null, which every caller checks for.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        Article article = new Article(cursor.getString(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("headword")),
                cursor.getString(cursor.getColumnIndex("html")));
        cursor.close();
        return article;
    }

    /**
     * Reading the flag also turns it off through PersistenceManager, so call this once, where
     * onboarding would be shown.
     */
    public boolean showOnboarding() {
        boolean showOnboarding = PersistenceManager.instance.showOnboarding();
        PersistenceManager.instance.disableShowOnboarding();
        return showOnboarding;
    }


    /**
     * public notes and photo api
     */
    public boolean hasNoteOrPhotos(String articleId) {
        String note = PersistenceManager.instance.getNote(articleId);
        return !TextUtils.isEmpty(note) || getPhotosForArticleAsList(articleId).size() > 0;
    }

    public String getNote(String articleId) {
        return PersistenceManager.instance.getNote(articleId);
    }

    public void setNote(String articleId, String note) {
        PersistenceManager.instance.setNote(articleId, note);
    }

    /**
     * List.remove(Object) drops only the first entry equal to url; the whole list is then written
     * back.
     */
    public void deletePhotoFromArticle(String articleId, String url) {
        ArrayList<String> photos = PersistenceManager.instance.getPhotos(articleId);
        photos.remove(url);
        PersistenceManager.instance.setPhotos(articleId, photos);
    }

    /**
     * Appends without a duplicate check, so the same url can be stored twice.
     */
    public void addPhotoToArticle(String articleId, String url) {
        ArrayList<String> photos = PersistenceManager.instance.getPhotos(articleId);
        photos.add(url);
        PersistenceManager.instance.setPhotos(articleId, photos);
    }

    public ArrayList<String> getPhotosForArticleAsList(String articleId) {
        return PersistenceManager.instance.getPhotos(articleId);
    }

    /**
     * public favorites api
     */
    private void setUpFavoriteStorage(Context context) {

        if (getFavoriteGroups().size() == 0) {
            ArrayList<FavoriteGroup> favoriteGroups = new ArrayList<>();
            FavoriteGroup rootFolder = new FavoriteGroup("0", "", true);
            favoriteGroups.add(rootFolder);
            PersistenceManager.instance.setArticlesAsFavorite(favoriteGroups);

            String[] dbList = "sygeplejeordbogen_v1.sqlite".split(",");
            for (String db : dbList) {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(context, db, false);
                List<DatabaseFavourite> list = dataBaseHelper.getAllFavourites();
                for (DatabaseFavourite favourite : list) {
                    Favorite favorite = new Favorite(favourite.getId(), favourite.getHeadWord(), "0");
                    rootFolder.getFavorites().add(favorite);
                }
                // Saved after each database is read, so favourites imported so far are stored even
                // if a later file fails.
                PersistenceManager.instance.setArticlesAsFavorite(favoriteGroups);
                dataBaseHelper.close();
            }
        }
    }

    /**
     * Matches by id rather than by reference; removing inside the loop is followed at once by
     * break, so the iterator is not used again.
     */
    public void deleteFavoriteGroup(FavoriteGroup group) {
        ArrayList<FavoriteGroup> favoriteGroups = PersistenceManager.instance.getArticlesAsFavorite();
        for (FavoriteGroup favoriteGroup : favoriteGroups) {
            if (favoriteGroup.getId().equals(group.getId())) {
                favoriteGroups.remove(favoriteGroup);
                PersistenceManager.instance.setArticlesAsFavorite(favoriteGroups);
                break;
            }
        }
    }

    public void deleteFavoriteGroup(String groupId) {
        FavoriteGroup group = getFavoriteGroup(groupId);
        deleteFavoriteGroup(group);
    }

    /**
     * The first stored group is taken as the root. Favourites in readonly groups are recorded by
     * id; a favourite in any other group whose id is not yet recorded is appended to the root.
     * Example: root holds A, group "x" holds A and B, so the root gains B. A readonly group listed
     * after an editable one only covers ids from later groups.
     */
    public ArrayList<FavoriteGroup> getFavoriteGroups() {
        ArrayList<FavoriteGroup> groups = new ArrayList<>();
        ArrayList<FavoriteGroup> favoriteGroupsTmp = PersistenceManager.instance.getArticlesAsFavorite();
        if (favoriteGroupsTmp.size() > 0) {
            FavoriteGroup rootGroup = favoriteGroupsTmp.get(0);
            groups.addAll(favoriteGroupsTmp);

            Map<String, Favorite> favoritesById = new HashMap<>();
            for (FavoriteGroup favoriteGroup : favoriteGroupsTmp) {
                if (favoriteGroup.getReadonly()) {
                    for (Favorite favorite : favoriteGroup.getFavorites()) {
                        favoritesById.put(favorite.getId(), favorite);
                    }
                } else {
                    for (Favorite favorite : favoriteGroup.getFavorites()) {
                        Favorite tmp = favoritesById.get(favorite.getId());
                        if (tmp == null) {
                            rootGroup.getFavorites().add(favorite);
                            favoritesById.put(favorite.getId(), favorite);
                        }
                    }
                }
            }
        }
        return groups;
    }

    /**
     * Goes through getFavoriteGroups, so the root group's list includes the merged favourites; an
     * unknown id gives an empty list.
     */
    public ArrayList<Favorite> getFavorites(String id) {
        ArrayList<FavoriteGroup> groups = getFavoriteGroups();
        for (final FavoriteGroup group : groups) {
            if (group.getId().equals(id)) {
                return group.getFavorites();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns null when no group has the id.
     */
    public FavoriteGroup getFavoriteGroup(String id) {
        ArrayList<FavoriteGroup> groups = getFavoriteGroups();
        for (FavoriteGroup group : groups) {
            if (group.getId().equals(id)) {
                return group;
            }
        }
        return null;
    }

    /**
     * The new group's id is the current time in milliseconds, and the group is created editable.
     */
    public String addFavoriteFolder(String name) {
        ArrayList<FavoriteGroup> favoriteGroupsTmp = PersistenceManager.instance.getArticlesAsFavorite();
        String groupId = Long.toString(System.currentTimeMillis());
        FavoriteGroup group = new FavoriteGroup(groupId, name, false);
        favoriteGroupsTmp.add(group);
        PersistenceManager.instance.setArticlesAsFavorite(favoriteGroupsTmp);
        return groupId;
    }

    /**
     * In the matching group, an existing favourite with this article id is removed, otherwise a
     * new one is added; the groups are saved either way, unchanged if no group matches.
     */
    public void toggleArticleAsFavorite(String groupId, final String articleId, String articleHeadWord) {
        ArrayList<FavoriteGroup> favoriteGroupsTmp = PersistenceManager.instance.getArticlesAsFavorite();
        for (FavoriteGroup group : favoriteGroupsTmp) {
            if (group.getId().equals(groupId)) {
                boolean found = false;
                for (Favorite favorite : group.getFavorites()) {
                    if (favorite.getId().equals(articleId)) {
                        group.getFavorites().remove(favorite);
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    Favorite favorite = new Favorite(articleId, articleHeadWord, groupId);
                    group.getFavorites().add(favorite);
                }
            }
        }
        PersistenceManager.instance.setArticlesAsFavorite(favoriteGroupsTmp);
    }

    /**
     * Checks the stored groups directly, without the root merge, and returns true on the first
     * match in any group.
     */
    public boolean isArticleAsFavorite(String articleId) {
        ArrayList<FavoriteGroup> favoriteGroups = PersistenceManager.instance.getArticlesAsFavorite();
        for (FavoriteGroup group : favoriteGroups) {
            for (Favorite favorite : group.getFavorites()) {
                if (favorite.getId().equals(articleId))
                    return true;
            }
        }
        return false;
    }

    public void clearSearchFilters() {
        mSearchFilters.clear();
    }

    public void addSearchFilter(String value) {
        mSearchFilters.add(value);
    }

    public ArrayList<String> getSearchFilters() {
        return mSearchFilters;
    }

    public void removeFilterSearch(String value) {
        // Removes only the first filter equal to value.
        mSearchFilters.remove(value);
    }

    public interface InitCallback {
        void initialized();
    }
}
