/*
 * Persists ChatMessageAsRoute entities in the 62-column SQLite table CHAT_MESSAGE_AS_ROUTE through
 * greenDAO's AbstractDao, with the Long id as key. Writes go from the entity through bindValues,
 * which puts each field at bind index ordinal plus one. Reads go from a cursor through readEntity,
 * which takes each field from column offset plus ordinal. So the Properties ordinals, the column
 * order in createTable, both bindValues bodies and both readEntity bodies must stay in one shared
 * order. Five list-valued fields pass through converter instances held by the DAO and are stored
 * as single TEXT columns, and after an insert the SQLite row id is copied back into the entity as
 * its key.
 */
package greendao.bean_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cache.bean.BtnData;
import cache.bean.ToDoPlayers;

import greendao.bean.LabelInfo;
import greendao.transferred.LableInfoConverter;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's AbstractDao drives the overrides below. It calls bindValues for inserts and updates,
 * readKey and readEntity for queries and loads, and updateKeyAfterInsert after an insert. The DAO
 * keeps no row state of its own, only the converter instances.
 */
public class ChatMessageAsRouteDao extends AbstractDao<ChatMessageAsRoute, Long> {

	/**
	 * The table name is used by createTable and dropTable and is kept as a public static constant
	 * so greenDAO's DaoConfig can read it. Renaming it points every statement at a different
	 * table, while an existing database keeps the table under the old name.
	 */
	public static final String TABLENAME = "CHAT_MESSAGE_AS_ROUTE";

	/**
	 * Each converter turns a list field into one string for its TEXT column when binding, and
	 * turns that string back into a list when reading. The same instance serves both bindValues
	 * overloads and both readEntity overloads, so writes and reads share one encoding; this one
	 * handles the TAG_LIST column at ordinal 43.
	 */
	private final LableInfoConverter tagListConverter = new LableInfoConverter();
	private final ToDoPlayersConverter toDoPlayersListConverter = new ToDoPlayersConverter();
	/**
	 * Converts the btnList field for the BTN_LIST column at ordinal 54, both when binding and when
	 * reading.
	 */
	private final BtnDataConverter btnListConverter = new BtnDataConverter();
	/**
	 * NAME_LIST at ordinal 59 and SUMMARY_LIST at ordinal 60 each get their own SummaryConverter
	 * instance, so both columns hold text in the same encoding.
	 */
	private final SummaryConverter nameListConverter = new SummaryConverter();
	private final SummaryConverter summaryListConverter = new SummaryConverter();

	/**
	 * Properties of entity ChatMessageAsRoute.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
		 * The ordinal must equal the column's position in createTable, and it is also the cursor
		 * offset used by readEntity. Id is the only property with the key flag set, and it maps to
		 * the column "_id".
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * SIGNAL_INDEX is declared UNIQUE in createTable, so queries on this property match at
		 * most one row when the value is non-null.
		 */
		public final static Property SignalIndex = new Property(1, String.class, "signalIndex", false, "SIGNAL_INDEX");
		public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
		public final static Property DialogueId = new Property(3, String.class, "dialogueId", false, "DIALOGUE_ID");
		public final static Property MessageId = new Property(4, String.class, "messageId", false, "MESSAGE_ID");
		public final static Property ObjectName = new Property(5, String.class, "objectName", false, "OBJECT_NAME");
		public final static Property DialogueType = new Property(6, String.class, "dialogueType", false, "DIALOGUE_TYPE");
		public final static Property MsgTimestamp = new Property(7, String.class, "msgTimestamp", false, "MSG_TIMESTAMP");
		public final static Property FromUserId = new Property(8, String.class, "fromUserId", false, "FROM_USER_ID");
		public final static Property FromUserNickName = new Property(9, String.class, "fromUserNickName", false, "FROM_USER_NICK_NAME");
		public final static Property FromUserAvatar = new Property(10, String.class, "fromUserAvatar", false, "FROM_USER_AVATAR");
		public final static Property Extra = new Property(11, String.class, "extra", false, "EXTRA");
		public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
		/**
		 * IsFull is a Boolean stored in an INTEGER column as 1 or 0. A null value is left as SQL
		 * NULL, so the field has three states.
		 */
		public final static Property IsFull = new Property(13, Boolean.class, "isFull", false, "IS_FULL");
		public final static Property ImageBase64 = new Property(14, String.class, "imageBase64", false, "IMAGE_BASE64");
		/**
		 * Latitude and Longitude are Float fields stored in REAL columns. Binding widens them to
		 * double, and reading narrows them back to float.
		 */
		public final static Property Latitude = new Property(15, Float.class, "latitude", false, "LATITUDE");
		public final static Property Longitude = new Property(16, Float.class, "longitude", false, "LONGITUDE");
		public final static Property Poi = new Property(17, String.class, "poi", false, "POI");
		public final static Property LocData = new Property(18, String.class, "locData", false, "LOC_DATA");
		public final static Property FileType = new Property(19, String.class, "fileType", false, "FILE_TYPE");
		public final static Property VideoThumbnail = new Property(20, String.class, "videoThumbnail", false, "VIDEO_THUMBNAIL");
		public final static Property VideoBase64 = new Property(21, String.class, "videoBase64", false, "VIDEO_BASE64");
		public final static Property AudioBase64 = new Property(22, String.class, "audioBase64", false, "AUDIO_BASE64");
		public final static Property Url = new Property(23, String.class, "url", false, "URL");
		public final static Property Name = new Property(24, String.class, "name", false, "NAME");
		public final static Property Size = new Property(25, String.class, "size", false, "SIZE");
		public final static Property Duration = new Property(26, String.class, "duration", false, "DURATION");
		public final static Property ImageBase = new Property(27, String.class, "imageBase", false, "IMAGE_BASE");
		public final static Property VideoBase = new Property(28, String.class, "videoBase", false, "VIDEO_BASE");
		public final static Property LinkPath = new Property(29, String.class, "linkPath", false, "LINK_PATH");
		public final static Property LinkType = new Property(30, String.class, "linkType", false, "LINK_TYPE");
		public final static Property LinkStyle = new Property(31, String.class, "linkStyle", false, "LINK_STYLE");
		public final static Property LinkOwner = new Property(32, String.class, "linkOwner", false, "LINK_OWNER");
		public final static Property LinkPeriod = new Property(33, String.class, "linkPeriod", false, "LINK_PERIOD");
		public final static Property LinkDes = new Property(34, String.class, "linkDes", false, "LINK_DES");
		public final static Property Title = new Property(35, String.class, "title", false, "TITLE");
		public final static Property Type = new Property(36, String.class, "type", false, "TYPE");
		public final static Property Digest = new Property(37, String.class, "digest", false, "DIGEST");
		public final static Property SkipUrl = new Property(38, String.class, "skipUrl", false, "SKIP_URL");
		public final static Property LocalPath = new Property(39, String.class, "localPath", false, "LOCAL_PATH");
		public final static Property OperatorUserId = new Property(40, String.class, "operatorUserId", false, "OPERATOR_USER_ID");
		public final static Property OperatorName = new Property(41, String.class, "operatorName", false, "OPERATOR_NAME");
		public final static Property OperatorUrl = new Property(42, String.class, "operatorUrl", false, "OPERATOR_URL");
		/**
		 * Declared as String because the column holds the converter's text, not the list. A
		 * QueryBuilder condition on this property is therefore compared against that stored text.
		 */
		public final static Property TagList = new Property(43, String.class, "tagList", false, "TAG_LIST");
		public final static Property ThumbnailImage = new Property(44, String.class, "thumbnailImage", false, "THUMBNAIL_IMAGE");
		public final static Property LinkTitle = new Property(45, String.class, "linkTitle", false, "LINK_TITLE");
		public final static Property LinkPathLogo = new Property(46, String.class, "linkPathLogo", false, "LINK_PATH_LOGO");
		public final static Property LinkContent = new Property(47, String.class, "linkContent", false, "LINK_CONTENT");
		public final static Property ToDoSessionId = new Property(48, String.class, "toDoSessionId", false, "TO_DO_SESSION_ID");
		public final static Property ToDoType = new Property(49, String.class, "toDoType", false, "TO_DO_TYPE");
		/**
		 * Like TagList, this is a list field whose column holds converter output, so the property
		 * type is String.
		 */
		public final static Property ToDoPlayersList = new Property(50, String.class, "toDoPlayersList", false, "TO_DO_PLAYERS_LIST");
		public final static Property ToDoCorpId = new Property(51, String.class, "toDoCorpId", false, "TO_DO_CORP_ID");
		public final static Property ImgUrl = new Property(52, String.class, "imgUrl", false, "IMG_URL");
		public final static Property MessageLink = new Property(53, String.class, "messageLink", false, "MESSAGE_LINK");
		/**
		 * BtnList is also a converted list column, typed String for the same reason.
		 */
		public final static Property BtnList = new Property(54, String.class, "btnList", false, "BTN_LIST");
		/**
		 * Width, Height, ConversationType and MessageCount use primitive int. Their columns are
		 * NOT NULL, and they are always bound and always read without a null check.
		 */
		public final static Property Width = new Property(55, int.class, "width", false, "WIDTH");
		public final static Property Height = new Property(56, int.class, "height", false, "HEIGHT");
		public final static Property RemoteUrl = new Property(57, String.class, "remoteUrl", false, "REMOTE_URL");
		public final static Property ConversationType = new Property(58, int.class, "conversationType", false, "CONVERSATION_TYPE");
		/**
		 * NameList and SummaryList are list fields stored as text through SummaryConverter.
		 */
		public final static Property NameList = new Property(59, String.class, "nameList", false, "NAME_LIST");
		public final static Property SummaryList = new Property(60, String.class, "summaryList", false, "SUMMARY_LIST");
		/**
		 * MessageCount is the last of the 62 properties. Any new column must take ordinal 62 and
		 * be added in the same position everywhere the order is repeated.
		 */
		public final static Property MessageCount = new Property(61, int.class, "messageCount", false, "MESSAGE_COUNT");
	}

	/**
	 * Builds the DAO without a session, so only the table config is available to AbstractDao.
	 */
	public ChatMessageAsRouteDao(DaoConfig config) {
		super(config);
	}

	/**
	 * Passes the owning DaoSession to AbstractDao along with the config.
	 */
	public ChatMessageAsRouteDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// createTable only runs DDL. When ifNotExists is true, "IF NOT EXISTS " is added and a
		// call on an existing table does nothing. When it is false, the same call fails inside
		// SQLite because the table already exists.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Because _id is INTEGER PRIMARY KEY, it aliases the SQLite rowid, so inserting with a
		// null id lets SQLite pick the key. Under UNIQUE, a second row with an equal non-null
		// SIGNAL_INDEX breaks the constraint, while NULL values may repeat. The four NOT NULL
		// INTEGER columns match the primitive fields that bindValues always binds.
		db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" ("
				+ "\"_id\" INTEGER PRIMARY KEY ," // 0: id
				+ "\"SIGNAL_INDEX\" TEXT UNIQUE ," // 1: signalIndex
				+ "\"ACCOUNT_ID\" TEXT," // 2: accountId
				+ "\"DIALOGUE_ID\" TEXT," // 3: dialogueId
				+ "\"MESSAGE_ID\" TEXT," // 4: messageId
				+ "\"OBJECT_NAME\" TEXT," // 5: objectName
				+ "\"DIALOGUE_TYPE\" TEXT," // 6: dialogueType
				+ "\"MSG_TIMESTAMP\" TEXT," // 7: msgTimestamp
				+ "\"FROM_USER_ID\" TEXT," // 8: fromUserId
				+ "\"FROM_USER_NICK_NAME\" TEXT," // 9: fromUserNickName
				+ "\"FROM_USER_AVATAR\" TEXT," // 10: fromUserAvatar
				+ "\"EXTRA\" TEXT," // 11: extra
				+ "\"CONTENT\" TEXT," // 12: content
				+ "\"IS_FULL\" INTEGER," // 13: isFull
				+ "\"IMAGE_BASE64\" TEXT," // 14: imageBase64
				+ "\"LATITUDE\" REAL," // 15: latitude
				+ "\"LONGITUDE\" REAL," // 16: longitude
				+ "\"POI\" TEXT," // 17: poi
				+ "\"LOC_DATA\" TEXT," // 18: locData
				+ "\"FILE_TYPE\" TEXT," // 19: fileType
				+ "\"VIDEO_THUMBNAIL\" TEXT," // 20: videoThumbnail
				+ "\"VIDEO_BASE64\" TEXT," // 21: videoBase64
				+ "\"AUDIO_BASE64\" TEXT," // 22: audioBase64
				+ "\"URL\" TEXT," // 23: url
				+ "\"NAME\" TEXT," // 24: name
				+ "\"SIZE\" TEXT," // 25: size
				+ "\"DURATION\" TEXT," // 26: duration
				+ "\"IMAGE_BASE\" TEXT," // 27: imageBase
				+ "\"VIDEO_BASE\" TEXT," // 28: videoBase
				+ "\"LINK_PATH\" TEXT," // 29: linkPath
				+ "\"LINK_TYPE\" TEXT," // 30: linkType
				+ "\"LINK_STYLE\" TEXT," // 31: linkStyle
				+ "\"LINK_OWNER\" TEXT," // 32: linkOwner
				+ "\"LINK_PERIOD\" TEXT," // 33:linkPeriod
				+ "\"LINK_DES\" TEXT," // 34: linkDes
				+ "\"TITLE\" TEXT," // 35: title
				+ "\"TYPE\" TEXT," // 36: type
				+ "\"DIGEST\" TEXT," // 37: digest
				+ "\"SKIP_URL\" TEXT," // 38: skipUrl
				+ "\"LOCAL_PATH\" TEXT," // 39: localPath
				+ "\"OPERATOR_USER_ID\" TEXT," // 40: operatorUserId
				+ "\"OPERATOR_NAME\" TEXT," // 41: operatorName
				+ "\"OPERATOR_URL\" TEXT," // 42: operatorUrl
				+ "\"TAG_LIST\" TEXT," // 43: tagList
				+ "\"THUMBNAIL_IMAGE\" TEXT," // 44: thumbnailImage
				+ "\"LINK_TITLE\" TEXT," // 45: linkTitle
				+ "\"LINK_PATH_LOGO\" TEXT," // 46: linkPathLogo
				+ "\"LINK_CONTENT\" TEXT," // 47: linkContent
				+ "\"TO_DO_SESSION_ID\" TEXT," // 48: toDoSessionId
				+ "\"TO_DO_TYPE\" TEXT," // 49: toDoType
				+ "\"TO_DO_PLAYERS_LIST\" TEXT," // 50: toDoPlayersList
				+ "\"TO_DO_CORP_ID\" TEXT," // 51: toDoCorpId
				+ "\"IMG_URL\" TEXT," // 52: imgUrl
				+ "\"MESSAGE_LINK\" TEXT," // 53: messageLink
				+ "\"BTN_LIST\" TEXT," // 54: btnList
				+ "\"WIDTH\" INTEGER NOT NULL ," // 55: width
				+ "\"HEIGHT\" INTEGER NOT NULL ," // 56: height
				+ "\"REMOTE_URL\" TEXT," // 57: remoteUrl
				+ "\"CONVERSATION_TYPE\" INTEGER NOT NULL ," // 58: conversationType
				+ "\"NAME_LIST\" TEXT," // 59: nameList
				+ "\"SUMMARY_LIST\" TEXT," // 60: summaryList
				+ "\"MESSAGE_COUNT\" INTEGER NOT NULL );"); // 61: messageCount
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		// When ifExists is true, dropping a table that is not there does nothing. Without it,
		// SQLite raises an error for the missing table.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
		// Dropping removes the table and every row in it. createTable must run again before this
		// DAO can read or write.
		db.execSQL(sql);
	}

	/**
	 * Fills a greenDAO DatabaseStatement with one entity's values for insert or update. SQLite
	 * parameters are 1-based, so each field binds at its Properties ordinal plus one. For example,
	 * width has ordinal 55 and binds at 56, and messageCount has ordinal 61 and binds at 62.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt, ChatMessageAsRoute entity) {
		// greenDAO reuses compiled statements across entities, and a SQLite binding stays set
		// until it is cleared. Without this call, a null field would silently keep the previous
		// entity's value instead of becoming NULL.
		stmt.clearBindings();
 
		// A null id leaves parameter 1 unbound and so NULL. The INTEGER PRIMARY KEY column then
		// receives a new row id from SQLite, which updateKeyAfterInsert copies back.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		// A null signalIndex is stored as NULL, which the UNIQUE constraint lets repeat across
		// rows.
		String signalIndex = entity.getSignalIndex();
		if (signalIndex != null) {
			stmt.bindString(2, signalIndex);
		}
 
		String accountId = entity.getAccountId();
		if (accountId != null) {
			stmt.bindString(3, accountId);
		}
 
		String dialogueId = entity.getDialogueId();
		if (dialogueId != null) {
			stmt.bindString(4, dialogueId);
		}
 
		String messageId = entity.getMessageId();
		if (messageId != null) {
			stmt.bindString(5, messageId);
		}
 
		String objectName = entity.getObjectName();
		if (objectName != null) {
			stmt.bindString(6, objectName);
		}
 
		String dialogueType = entity.getDialogueType();
		if (dialogueType != null) {
			stmt.bindString(7, dialogueType);
		}
 
		String msgTimestamp = entity.getMsgTimestamp();
		if (msgTimestamp != null) {
			stmt.bindString(8, msgTimestamp);
		}
 
		String fromUserId = entity.getFromUserId();
		if (fromUserId != null) {
			stmt.bindString(9, fromUserId);
		}
 
		String fromUserNickName = entity.getFromUserNickName();
		if (fromUserNickName != null) {
			stmt.bindString(10, fromUserNickName);
		}
 
		String fromUserAvatar = entity.getFromUserAvatar();
		if (fromUserAvatar != null) {
			stmt.bindString(11, fromUserAvatar);
		}
 
		String extra = entity.getExtra();
		if (extra != null) {
			stmt.bindString(12, extra);
		}
 
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(13, content);
		}
 
		// Boolean maps to 1L for true and 0L for false. Null skips the bind, so the column becomes
		// NULL rather than false.
		Boolean isFull = entity.getIsFull();
		if (isFull != null) {
			stmt.bindLong(14, isFull ? 1L: 0L);
		}
 
		String imageBase64 = entity.getImageBase64();
		if (imageBase64 != null) {
			stmt.bindString(15, imageBase64);
		}
 
		// bindDouble takes a double, so the Float unboxes and widens. The widening is exact, so
		// reading back with getFloat returns the same float value.
		Float latitude = entity.getLatitude();
		if (latitude != null) {
			stmt.bindDouble(16, latitude);
		}
 
		Float longitude = entity.getLongitude();
		if (longitude != null) {
			stmt.bindDouble(17, longitude);
		}
 
		String poi = entity.getPoi();
		if (poi != null) {
			stmt.bindString(18, poi);
		}
 
		String locData = entity.getLocData();
		if (locData != null) {
			stmt.bindString(19, locData);
		}
 
		String fileType = entity.getFileType();
		if (fileType != null) {
			stmt.bindString(20, fileType);
		}
 
		String videoThumbnail = entity.getVideoThumbnail();
		if (videoThumbnail != null) {
			stmt.bindString(21, videoThumbnail);
		}
 
		String videoBase64 = entity.getVideoBase64();
		if (videoBase64 != null) {
			stmt.bindString(22, videoBase64);
		}
 
		String AudioBase64 = entity.getAudioBase64();
		if (AudioBase64 != null) {
			stmt.bindString(23, AudioBase64);
		}
 
		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(24, url);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(25, name);
		}
 
		String size = entity.getSize();
		if (size != null) {
			stmt.bindString(26, size);
		}
 
		String duration = entity.getDuration();
		if (duration != null) {
			stmt.bindString(27, duration);
		}
 
		String imageBase = entity.getImageBase();
		if (imageBase != null) {
			stmt.bindString(28, imageBase);
		}
 
		String videoBase = entity.getVideoBase();
		if (videoBase != null) {
			stmt.bindString(29, videoBase);
		}
 
		String linkPath = entity.getLinkPath();
		if (linkPath != null) {
			stmt.bindString(30, linkPath);
		}
 
		String linkType = entity.getLinkType();
		if (linkType != null) {
			stmt.bindString(31, linkType);
		}
 
		String linkStyle = entity.getLinkStyle();
		if (linkStyle != null) {
			stmt.bindString(32, linkStyle);
		}
 
		String linkOwner = entity.getLinkOwner();
		if (linkOwner != null) {
			stmt.bindString(33, linkOwner);
		}
 
		String linkPeriod = entity.getLinkPeriod();
		if (linkPeriod != null) {
			stmt.bindString(34, linkPeriod);
		}
 
		String linkDes = entity.getLinkDes();
		if (linkDes != null) {
			stmt.bindString(35, linkDes);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(36, title);
		}
 
		String type = entity.getType();
		if (type != null) {
			stmt.bindString(37, type);
		}
 
		String digest = entity.getDigest();
		if (digest != null) {
			stmt.bindString(38, digest);
		}
 
		String skipUrl = entity.getSkipUrl();
		if (skipUrl != null) {
			stmt.bindString(39, skipUrl);
		}
 
		String localPath = entity.getLocalPath();
		if (localPath != null) {
			stmt.bindString(40, localPath);
		}
 
		String operatorUserId = entity.getOperatorUserId();
		if (operatorUserId != null) {
			stmt.bindString(41, operatorUserId);
		}
 
		String operatorName = entity.getOperatorName();
		if (operatorName != null) {
			stmt.bindString(42, operatorName);
		}
 
		String operatorUrl = entity.getOperatorUrl();
		if (operatorUrl != null) {
			stmt.bindString(43, operatorUrl);
		}
		// A null list leaves TAG_LIST as NULL. A non-null list, including an empty one, is stored
		// as whatever text the converter returns for it.
		ArrayList<LabelInfo> tagList = entity.getTagList();
		if (tagList != null) {
			stmt.bindString(44, tagListConverter.convertToDatabaseValue(tagList));
		}
		String thumbnailImage = entity.getThumbnailImage();
		if (thumbnailImage != null) {
			stmt.bindString(45, thumbnailImage);
		}
		String linkTitle = entity.getLinkTitle();
		if (linkTitle != null) {
			stmt.bindString(46, linkTitle);
		}
		String linkPathLogo = entity.getLinkPathLogo();
		if (linkPathLogo != null) {
			stmt.bindString(47, linkPathLogo);
		}
		String linkContent = entity.getLinkContent();
		if (linkContent != null) {
			stmt.bindString(48, linkContent);
		}
		String toDoSessionId = entity.getToDoSessionId();
		if (toDoSessionId != null) {
			stmt.bindString(49, toDoSessionId);
		}
		String toDoType = entity.getToDoType();
		if (toDoType != null) {
			stmt.bindString(50, toDoType);
		}
		// Same pattern as tagList: only a non-null list reaches the converter, and its output
		// fills parameter 51.
		ArrayList<ToDoPlayers> toDoPlayersList = entity.getToDoPlayersList();
		if (toDoPlayersList != null) {
			stmt.bindString(51, toDoPlayersListConverter.convertToDatabaseValue(toDoPlayersList));
		}
		String toDoCorpId = entity.getToDoCorpId();
		if (toDoCorpId != null) {
			stmt.bindString(52, toDoCorpId);
		}
		String imgUrl = entity.getImgUrl();
		if (imgUrl != null) {
			stmt.bindString(53, imgUrl);
		}
		String messageLink = entity.getMessageLink();
		if (messageLink != null) {
			stmt.bindString(54, messageLink);
		}
		// btnList follows the same converter pattern and binds at 55.
		ArrayList<BtnData> btnList = entity.getBtnList();
		if (btnList != null) {
			stmt.bindString(55, btnListConverter.convertToDatabaseValue(btnList));
		}
		// The primitive getters cannot return null, so there is no null branch. Every insert
		// supplies a value for these NOT NULL columns, and 0 is stored as 0.
		stmt.bindLong(56, entity.getWidth());
		stmt.bindLong(57, entity.getHeight());
		String remoteUrl = entity.getRemoteUrl();
		if (remoteUrl != null) {
			stmt.bindString(58, remoteUrl);
		}
		// conversationType is another primitive int and is always bound, at 59.
		stmt.bindLong(59, entity.getConversationType());
		// nameList and summaryList both pass through SummaryConverter. A null list leaves its
		// column NULL.
		ArrayList<String> nameList = entity.getNameList();
		if (nameList != null) {
			stmt.bindString(60, nameListConverter.convertToDatabaseValue(nameList));
		}
		ArrayList<String> summaryList = entity.getSummaryList();
		if (summaryList != null) {
			stmt.bindString(61, summaryListConverter.convertToDatabaseValue(summaryList));
		}
		// Parameter 62 is the last one, so the statement must have exactly one placeholder per
		// Properties entry.
		stmt.bindLong(62, entity.getMessageCount());
	}

	/**
	 * Same binding sequence as the DatabaseStatement overload, but against Android's
	 * SQLiteStatement. Both overloads must change together, or rows written through one path will
	 * differ from rows written through the other.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, ChatMessageAsRoute entity) {
		// Clears bindings for the same reason as the other overload: a reused statement must not
		// carry values from the previous entity.
		stmt.clearBindings();
 
		// A null id stays unbound so SQLite assigns the row id on insert.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		String signalIndex = entity.getSignalIndex();
		if (signalIndex != null) {
			stmt.bindString(2, signalIndex);
		}
 
		String accountId = entity.getAccountId();
		if (accountId != null) {
			stmt.bindString(3, accountId);
		}
 
		String dialogueId = entity.getDialogueId();
		if (dialogueId != null) {
			stmt.bindString(4, dialogueId);
		}
 
		String messageId = entity.getMessageId();
		if (messageId != null) {
			stmt.bindString(5, messageId);
		}
 
		String objectName = entity.getObjectName();
		if (objectName != null) {
			stmt.bindString(6, objectName);
		}
 
		String dialogueType = entity.getDialogueType();
		if (dialogueType != null) {
			stmt.bindString(7, dialogueType);
		}
 
		String msgTimestamp = entity.getMsgTimestamp();
		if (msgTimestamp != null) {
			stmt.bindString(8, msgTimestamp);
		}
 
		String fromUserId = entity.getFromUserId();
		if (fromUserId != null) {
			stmt.bindString(9, fromUserId);
		}
 
		String fromUserNickName = entity.getFromUserNickName();
		if (fromUserNickName != null) {
			stmt.bindString(10, fromUserNickName);
		}
 
		String fromUserAvatar = entity.getFromUserAvatar();
		if (fromUserAvatar != null) {
			stmt.bindString(11, fromUserAvatar);
		}
 
		String extra = entity.getExtra();
		if (extra != null) {
			stmt.bindString(12, extra);
		}
 
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(13, content);
		}
 
		// Boolean is stored as 1 or 0, and null stays NULL, matching the other overload.
		Boolean isFull = entity.getIsFull();
		if (isFull != null) {
			stmt.bindLong(14, isFull ? 1L: 0L);
		}
 
		String imageBase64 = entity.getImageBase64();
		if (imageBase64 != null) {
			stmt.bindString(15, imageBase64);
		}
 
		// Float widens exactly to double for REAL storage.
		Float latitude = entity.getLatitude();
		if (latitude != null) {
			stmt.bindDouble(16, latitude);
		}
 
		Float longitude = entity.getLongitude();
		if (longitude != null) {
			stmt.bindDouble(17, longitude);
		}
 
		String poi = entity.getPoi();
		if (poi != null) {
			stmt.bindString(18, poi);
		}
 
		String locData = entity.getLocData();
		if (locData != null) {
			stmt.bindString(19, locData);
		}
 
		String fileType = entity.getFileType();
		if (fileType != null) {
			stmt.bindString(20, fileType);
		}
 
		String videoThumbnail = entity.getVideoThumbnail();
		if (videoThumbnail != null) {
			stmt.bindString(21, videoThumbnail);
		}
 
		String videoBase64 = entity.getVideoBase64();
		if (videoBase64 != null) {
			stmt.bindString(22, videoBase64);
		}
 
		String AudioBase64 = entity.getAudioBase64();
		if (AudioBase64 != null) {
			stmt.bindString(23, AudioBase64);
		}
 
		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(24, url);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(25, name);
		}
 
		String size = entity.getSize();
		if (size != null) {
			stmt.bindString(26, size);
		}
 
		String duration = entity.getDuration();
		if (duration != null) {
			stmt.bindString(27, duration);
		}
 
		String imageBase = entity.getImageBase();
		if (imageBase != null) {
			stmt.bindString(28, imageBase);
		}
 
		String videoBase = entity.getVideoBase();
		if (videoBase != null) {
			stmt.bindString(29, videoBase);
		}
 
		String linkPath = entity.getLinkPath();
		if (linkPath != null) {
			stmt.bindString(30, linkPath);
		}
 
		String linkType = entity.getLinkType();
		if (linkType != null) {
			stmt.bindString(31, linkType);
		}
 
		String linkStyle = entity.getLinkStyle();
		if (linkStyle != null) {
			stmt.bindString(32, linkStyle);
		}
 
		String linkOwner = entity.getLinkOwner();
		if (linkOwner != null) {
			stmt.bindString(33, linkOwner);
		}
 
		String linkPeriod = entity.getLinkPeriod();
		if (linkPeriod != null) {
			stmt.bindString(34, linkPeriod);
		}
 
		String linkDes = entity.getLinkDes();
		if (linkDes != null) {
			stmt.bindString(35, linkDes);
		}
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(36, title);
		}
 
		String type = entity.getType();
		if (type != null) {
			stmt.bindString(37, type);
		}
 
		String digest = entity.getDigest();
		if (digest != null) {
			stmt.bindString(38, digest);
		}
 
		String skipUrl = entity.getSkipUrl();
		if (skipUrl != null) {
			stmt.bindString(39, skipUrl);
		}
 
		String localPath = entity.getLocalPath();
		if (localPath != null) {
			stmt.bindString(40, localPath);
		}
 
		String operatorUserId = entity.getOperatorUserId();
		if (operatorUserId != null) {
			stmt.bindString(41, operatorUserId);
		}
 
		String operatorName = entity.getOperatorName();
		if (operatorName != null) {
			stmt.bindString(42, operatorName);
		}
 
		String operatorUrl = entity.getOperatorUrl();
		if (operatorUrl != null) {
			stmt.bindString(43, operatorUrl);
		}
		// Null lists stay NULL; non-null lists become converter text, as in the DatabaseStatement
		// overload.
		ArrayList<LabelInfo> tagList = entity.getTagList();
		if (tagList != null) {
			stmt.bindString(44, tagListConverter.convertToDatabaseValue(tagList));
		}
		String thumbnailImage = entity.getThumbnailImage();
		if (thumbnailImage != null) {
			stmt.bindString(45, thumbnailImage);
		}
		String linkTitle = entity.getLinkTitle();
		if (linkTitle != null) {
			stmt.bindString(46, linkTitle);
		}
		String linkPathLogo = entity.getLinkPathLogo();
		if (linkPathLogo != null) {
			stmt.bindString(47, linkPathLogo);
		}
		String linkContent = entity.getLinkContent();
		if (linkContent != null) {
			stmt.bindString(48, linkContent);
		}
		String toDoSessionId = entity.getToDoSessionId();
		if (toDoSessionId != null) {
			stmt.bindString(49, toDoSessionId);
		}
		String toDoType = entity.getToDoType();
		if (toDoType != null) {
			stmt.bindString(50, toDoType);
		}
		ArrayList<ToDoPlayers> toDoPlayersList = entity.getToDoPlayersList();
		if (toDoPlayersList != null) {
			stmt.bindString(51, toDoPlayersListConverter.convertToDatabaseValue(toDoPlayersList));
		}
		String toDoCorpId = entity.getToDoCorpId();
		if (toDoCorpId != null) {
			stmt.bindString(52, toDoCorpId);
		}
		String imgUrl = entity.getImgUrl();
		if (imgUrl != null) {
			stmt.bindString(53, imgUrl);
		}
		String messageLink = entity.getMessageLink();
		if (messageLink != null) {
			stmt.bindString(54, messageLink);
		}
		ArrayList<BtnData> btnList = entity.getBtnList();
		if (btnList != null) {
			stmt.bindString(55, btnListConverter.convertToDatabaseValue(btnList));
		}
		// Primitive width and height are always bound, matching the NOT NULL columns.
		stmt.bindLong(56, entity.getWidth());
		stmt.bindLong(57, entity.getHeight());
		String remoteUrl = entity.getRemoteUrl();
		if(remoteUrl != null) {
			stmt.bindString(58, remoteUrl);
		}
		stmt.bindLong(59, entity.getConversationType());
		ArrayList<String> nameList = entity.getNameList();
		if (nameList != null) {
			stmt.bindString(60, nameListConverter.convertToDatabaseValue(nameList));
		}
		ArrayList<String> summaryList = entity.getSummaryList();
		if (summaryList != null) {
			stmt.bindString(61, summaryListConverter.convertToDatabaseValue(summaryList));
		}
		// messageCount at 62 closes the parameter list, one per property.
		stmt.bindLong(62, entity.getMessageCount());
	}

	/**
	 * Reads only the key column at offset. This lets greenDAO get an entity's key from a cursor
	 * row without building the whole entity.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// A NULL _id gives a null key, otherwise the long value is boxed. The column is at offset
		// plus 0 because Id has ordinal 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public ChatMessageAsRoute readEntity(Cursor cursor, int offset) {
		// Builds a new entity from one cursor row. Argument k comes from column offset plus k, and
		// the arguments follow the Properties ordinals. offset is where this table's columns start
		// in the cursor: it is 0 for a plain query on this table, so messageCount is then column
		// 61, and it is larger when these columns follow another table's in a joined result. For
		// nullable columns, a NULL value becomes null instead of going through the typed getter or
		// the converter. isFull reads as true for any nonzero short, so 1 gives true and 0 gives
		// false. The four NOT NULL int columns are read directly.
		ChatMessageAsRoute entity = new ChatMessageAsRoute( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // signalIndex
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountId
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dialogueId
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageId
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // objectName
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dialogueType
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msgTimestamp
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromUserId
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fromUserNickName
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fromUserAvatar
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extra
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // content
				cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isFull
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imageBase64
				cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // latitude
				cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // longitude
				cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // poi
				cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // locData
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fileType
				cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // videoThumbnail
				cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videoBase64
				cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // audioBase64
				cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // url
				cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // name
				cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // size
				cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // duration
				cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // imageBase
				cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // videoBase
				cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // linkPath
				cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // linkType
				cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // linkStyle
				cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // linkOwner
				cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // linkPeriod
				cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // linkDes
				cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // title
				cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // type
				cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // digest
				cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // skipUrl
				cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // localPath
				cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // operatorUserId
				cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // operatorName
				cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // operatorUrl
				cursor.isNull(offset + 43) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 43)), // tagList
				cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // thumbnailImage
				cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // linkTitle
				cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // linkPathLogo
				cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // linkContent
				cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // toDoSessionId
				cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // toDoType
				cursor.isNull(offset + 50) ? null : toDoPlayersListConverter.convertToEntityProperty(cursor.getString(offset + 50)), // toDoPlayersList
				cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // toDoCorpId
				cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // imgUrl
				cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // messageLink
				cursor.isNull(offset + 54) ? null : btnListConverter.convertToEntityProperty(cursor.getString(offset + 54)), // btnList
				cursor.getInt(offset + 55), // width
				cursor.getInt(offset + 56), // height
				cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // remoteUrl
				cursor.getInt(offset + 58), // conversationType
				cursor.isNull(offset + 59) ? null : nameListConverter.convertToEntityProperty(cursor.getString(offset + 59)), // nameList
				cursor.isNull(offset + 60) ? null : summaryListConverter.convertToEntityProperty(cursor.getString(offset + 60)), // summaryList
				cursor.getInt(offset + 61) // messageCount
		);
		// The returned entity is a fresh object. Its list fields are whatever the converters
		// produced from the stored text.
		return entity;
	}
	 
	/**
	 * Overwrites every field of an existing entity from one cursor row, using the same offsets as
	 * the constructor path. Fields whose column is NULL are set to null, so no stale value from
	 * the previous state survives.
	 */
	@Override
	public void readEntity(Cursor cursor, ChatMessageAsRoute entity, int offset) {
		// The id is refreshed too, so the entity ends up keyed by the row it was read from.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setSignalIndex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDialogueId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setMessageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setObjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setDialogueType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setMsgTimestamp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setFromUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setFromUserNickName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setFromUserAvatar(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		// Any nonzero stored value reads as true, and NULL restores the null third state.
		entity.setIsFull(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
		entity.setImageBase64(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		// REAL columns are read with getFloat to match the Float fields.
		entity.setLatitude(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
		entity.setLongitude(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
		entity.setPoi(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		entity.setLocData(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
		entity.setFileType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
		entity.setVideoThumbnail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
		entity.setVideoBase64(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
		entity.setAudioBase64(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
		entity.setUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
		entity.setName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
		entity.setSize(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
		entity.setDuration(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
		entity.setImageBase(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
		entity.setVideoBase(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
		entity.setLinkPath(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
		entity.setLinkType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
		entity.setLinkStyle(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
		entity.setLinkOwner(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
		entity.setLinkPeriod(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
		entity.setLinkDes(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
		entity.setTitle(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
		entity.setType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
		entity.setDigest(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
		entity.setSkipUrl(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
		entity.setLocalPath(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
		entity.setOperatorUserId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
		entity.setOperatorName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
		entity.setOperatorUrl(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
		// Only non-null text reaches the tag converter; a NULL column clears the list to null.
		entity.setTagList(cursor.isNull(offset + 43) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 43)));
		entity.setThumbnailImage(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
		entity.setLinkTitle(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
		entity.setLinkPathLogo(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
		entity.setLinkContent(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
		entity.setToDoSessionId(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
		entity.setToDoType(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
		// Converted on the same terms as tagList: NULL gives null, otherwise converter output.
		entity.setToDoPlayersList(cursor.isNull(offset + 50) ? null : toDoPlayersListConverter.convertToEntityProperty(cursor.getString(offset + 50)));
		entity.setToDoCorpId(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
		entity.setImgUrl(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
		entity.setMessageLink(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
		// btnList is rebuilt from its text through the same btnListConverter instance used when
		// binding.
		entity.setBtnList(cursor.isNull(offset + 54) ? null : btnListConverter.convertToEntityProperty(cursor.getString(offset + 54)));
		// The NOT NULL int columns are read without an isNull check, matching the constructor
		// path.
		entity.setWidth(cursor.getInt(offset + 55));
		entity.setHeight(cursor.getInt(offset + 56));
		entity.setRemoteUrl(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
		entity.setConversationType(cursor.getInt(offset + 58));
		// nameList and summaryList each use their own SummaryConverter instance, as in binding.
		entity.setNameList(cursor.isNull(offset + 59) ? null : nameListConverter.convertToEntityProperty(cursor.getString(offset + 59)));
		entity.setSummaryList(cursor.isNull(offset + 60) ? null : summaryListConverter.convertToEntityProperty(cursor.getString(offset + 60)));
		// messageCount is the final column at offset plus 61.
		entity.setMessageCount(cursor.getInt(offset + 61));
	}

	/**
	 * Runs after an insert with the row id SQLite returned. Since _id aliases the rowid, that
	 * value is the row's key. Storing it lets later updates and deletes of this same instance find
	 * the row. For example, the first row inserted into an empty table with a null id gets rowId
	 * 1, and the entity's id becomes 1.
	 */
	@Override
	protected final Long updateKeyAfterInsert(ChatMessageAsRoute entity, long rowId) {
		// The id is set even if the entity already carried one; for INTEGER PRIMARY KEY an
		// explicit id becomes the rowid, so the two agree.
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Returns the entity's id as its key. A null entity or an entity that has not been inserted
	 * yields null.
	 */
	@Override
	public Long getKey(ChatMessageAsRoute entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * True once the id is set, either by the caller or by updateKeyAfterInsert. An entity without
	 * an id has no row that an update or delete can address by key.
	 */
	@Override
	public boolean hasKey(ChatMessageAsRoute entity) {
		return entity.getId() != null;
	}

	/**
	 * Returning true marks this entity as updateable, which lets greenDAO run update and the
	 * readEntity overload that refreshes an existing instance in place.
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
