/*
 * Every command becomes a script call on RE through exec(). exec() holds the calls until the page
 * built from EDITOR_PAGE has finished loading, then runs them in order on the main thread. The
 * page reports back through the RichEditorBridge object: each change sends its HTML and text,
 * which replace mContents and mText, and its layout calls reach the layout callbacks. setHtml
 * fills the same fields at once, so getHtml and getText have an answer before the page is ready.
 * The page looks up the other bridge objects by name and skips any that are absent.
 */
package com.gh.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gh.common.util.EmptyCallback;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.SimpleCallback;
import com.gh.gamecenter.qa.entity.EditorInsertEntity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rich text editor and viewer of questions, answers and articles: a WebView holding an
 * editable page (contenteditable) that the methods here drive through its script object RE.
 * The page reports each change back, so getHtml()/getText() give the current content; the
 * bridges the screens add (imagelistener, OnLinkClickListener, onPasteListener,
 * OnCursorChangeListener, OnEditorTextChangeListener, OnQuoteCountChangeListener,
 * onVideoListener) are called by the page when they exist.
 */
public class RichEditor extends WebView {

    /** Marks an image address that shows a thumbnail; tapping it loads the full image. */
    public static final String IMAGE_FLAG_THUMBNAIL = "x-oss-process=style/thumbnail";
    /** The image shown instead of a picture that is not loaded yet. */
    public static final String DEFAULT_IMAGE = "file:///android_asset/web_load_dfimg_icon.png";
    /**
     * Class given to pictures from insertPlaceholderImage; replacePlaceholderImage removes it once
     * the picture's address is set.
     */
    private static final String PLACEHOLDER_IMAGE_CLASS = "gh-placeholder-image";

    public interface PageFinishedListener {
        void onPageFinished();
    }

    public interface WebChromeClientListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /**
     * Main-thread handler. Bridge calls, and exec calls from other threads, move onto it before
     * they touch fields, listeners or the WebView.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Scripts given before the page finished loading, kept in call order until they are run.
     */
    private final List<String> mPendingScripts = new ArrayList<>();
    private boolean mIsReady;
    /**
     * Latest HTML, from setHtml or from the page's last report. With thumbnails on, the page's
     * report holds the thumbnail addresses and the data-url attributes.
     */
    private String mContents = "";
    private String mText = "";
    /**
     * Only setHtml writes this field; edits made in the page leave it unchanged.
     */
    private String mCurrentContent;
    private OnTextChangeListener mTextChangeListener;
    private OnInitialLoadListener mLoadListener;
    private PageFinishedListener mPageFinishedListener;
    private WebChromeClientListener mChromeClientListener;
    private SimpleCallback mLayoutCallback;
    private EmptyCallback mLayoutEmptyCallback;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The name must match the one the page uses in its RE.call('RichEditorBridge', ...) calls.
        addJavascriptInterface(new EditorBridge(), "RichEditorBridge");
        setWebViewClient(new EditorWebViewClient());
        // The assets base address lets the page load DEFAULT_IMAGE. The editor starts read-only
        // until setInputEnabled(true).
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    // region content

    /**
     * Shows html in the editor. With thumbnail true each picture first shows its thumbnail
     * (address marked with IMAGE_FLAG_THUMBNAIL); tapping one loads the full picture.
     */
    public void setHtml(String contents, boolean thumbnail) {
        if (contents == null) contents = "";
        mCurrentContent = contents;
        mContents = contents;
        // This is only a local plain text until the page runs RE.setHtml; the page's report then
        // replaces both mContents and mText with what it shows.
        mText = htmlToText(contents);
        exec("RE.setHtml(" + quote(contents) + "," + thumbnail + ");");
    }

    public String getHtml() {
        return mContents;
    }

    /** The plain text of the content, without markup. */
    public String getText() {
        return mText;
    }

    /** The html last given to setHtml, to tell whether a new one differs. */
    public String getCurrentContent() {
        return mCurrentContent;
    }

    public boolean hasPlaceholderImage() {
        // True while any placeholder picture is still waiting for its address, since the page's
        // report keeps their class until then.
        return mContents != null && mContents.contains(PLACEHOLDER_IMAGE_CLASS);
    }

    public void setContentOwner(boolean isContentOwner) {
        exec("RE.setContentOwner(" + isContentOwner + ");");
    }

    public void setInputEnabled(Boolean inputEnabled) {
        // A null argument counts as false.
        exec("RE.setInputEnabled(" + Boolean.TRUE.equals(inputEnabled) + ");");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void insertHtml(String html) {
        exec("RE.insertHtml(" + quote(html) + ");");
    }

    // endregion

    // region formatting

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    /** Turns the current block back into a plain paragraph. */
    public void formatBlock() {
        exec("RE.formatBlock('p');");
    }

    public void setHeading(int heading) {
        // For example, setHeading(2) runs formatBlock('h2'); the number is not checked.
        exec("RE.formatBlock('h" + heading + "');");
    }

    public void setBlockquote() {
        exec("RE.formatBlock('blockquote');");
    }

    /** Inserts a card linking a game, answer or article. */
    public void insertCustomStyleLink(EditorInsertEntity entity) {
        if (entity == null) return;
        // The page escapes the entity's type and title into a card and keeps the whole JSON in
        // data-json. A tap hands that JSON to OnLinkClickListener.onClick.
        exec("RE.insertCustomStyleLink(" + quote(GsonUtils.toJson(entity)) + ");");
    }

    public void showLinkStyle() {
        // Link cards are framed by default; hideLinkStyle adds a class that removes their border
        // and padding.
        exec("RE.setLinkStyle(true);");
    }

    public void hideLinkStyle() {
        exec("RE.setLinkStyle(false);");
    }

    // endregion

    // region images and videos

    public void insertPlaceholderImage(String placeholderId) {
        // Inserts DEFAULT_IMAGE under the given id, followed by a line break, at the cursor.
        exec("RE.insertPlaceholderImage(" + quote(placeholderId) + ");");
    }

    /** json: an array of {id, url}; each placeholder with that id becomes the uploaded picture. */
    public void replacePlaceholderImage(String json) {
        exec("RE.replacePlaceholderImage(" + quote(json) + ");");
    }

    public void replaceDfImageByUrl(String url) {
        // Restores the full address of each thumbnail whose shown address equals url, or whose
        // data-url begins url; pictures without a data-url are skipped.
        exec("RE.replaceDfImageByUrl(" + quote(url) + ");");
    }

    public void replaceAllDfImage() {
        exec("RE.replaceAllDfImage(false);");
    }

    public void replaceAllDfImageExcludeGif() {
        // Pictures whose full address contains ".gif", in any case, keep their thumbnail.
        exec("RE.replaceAllDfImage(true);");
    }

    public void insertPlaceholderVideo(String id, String filePath) {
        exec("RE.insertPlaceholderVideo(" + quote(id) + "," + quote(filePath) + ");");
    }

    public void updateVideoProgress(String id, String progress) {
        // progress becomes the status text exactly as given, so the caller formats it.
        exec("RE.updateVideoProgress(" + quote(id) + "," + quote(progress) + ");");
    }

    /** videoInfo: json with poster, url, duration, id and status of the uploaded video. */
    public void videoUploadFinished(String id, String url, String videoInfo) {
        // Clears the status text, sets the source and the poster taken from videoInfo, and keeps
        // videoInfo in the element's data-info so that getHtml carries it.
        exec("RE.videoUploadFinished(" + quote(id) + "," + quote(url) + "," + quote(videoInfo) + ");");
    }

    public void videoUploadFailed(String id) {
        // The status shows a retry text, and a tap on the video passes its id to
        // onVideoListener.reUploadVideo. This change is not reported back as an edit.
        exec("RE.videoUploadFailed(" + quote(id) + ");");
    }

    public void changePoster(String id, String poster) {
        exec("RE.changePoster(" + quote(id) + "," + quote(poster) + ");");
    }

    public void delPlaceholderVideo(String id) {
        exec("RE.delPlaceholderVideo(" + quote(id) + ");");
    }

    /** Seconds as "m:ss", e.g. 75 gives "1:15", or "h:mm:ss" from an hour on. */
    public static String formatVideoDuration(long duration) {
        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, so "1:02:05"; under an hour the
        // minutes are not padded.
        long hours = duration / 3600;
        long minutes = duration % 3600 / 60;
        long seconds = duration % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%d:%02d", minutes, seconds);
    }

    // endregion

    // region listeners

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnInitialLoadListener(OnInitialLoadListener listener) {
        mLoadListener = listener;
        // A listener set after the page is ready is called at once, so it does not miss the load.
        if (mIsReady && listener != null) listener.onAfterInitialLoad(true);
    }

    public void setPageFinishedListener(PageFinishedListener listener) {
        mPageFinishedListener = listener;
    }

    public void setChromeClientListener(WebChromeClientListener listener) {
        mChromeClientListener = listener;
    }

    public void setLayoutCallback(SimpleCallback callback) {
        mLayoutCallback = callback;
    }

    public void setLayoutCallback(EmptyCallback callback) {
        mLayoutEmptyCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Only height changes that happen after the page is ready reach the layout callbacks.
        if (h != oh && mIsReady) notifyLayout();
    }

    private void notifyLayout() {
        if (mLayoutCallback != null) mLayoutCallback.onCallback();
        if (mLayoutEmptyCallback != null) mLayoutEmptyCallback.onCallback();
    }

    // endregion

    private void exec(String script) {
        // exec may be called from any thread; mPendingScripts and evaluateJavascript are only used
        // on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> exec(script));
            return;
        }
        if (mIsReady) {
            evaluateJavascript(script, null);
        } else {
            mPendingScripts.add(script);
        }
    }

    private static String quote(String value) {
        // JSONObject.quote returns a double-quoted literal with quotes, backslashes and control
        // characters escaped, so the value stays one script string; null becomes "".
        return JSONObject.quote(value == null ? "" : value);
    }

    @SuppressWarnings("deprecation")
    private static String htmlToText(String html) {
        if (TextUtils.isEmpty(html)) return "";
        // Html.fromHtml puts U+FFFC where a picture stands. Each one becomes a space, and the
        // result is trimmed.
        return Html.fromHtml(html).toString().replace('\uFFFC', ' ').trim();
    }

    private class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mChromeClientListener != null) {
                return mChromeClientListener.shouldOverrideUrlLoading(view, url);
            }
            // Without a listener, every navigation is cancelled, so the editor page stays loaded.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Queued scripts run only on the first finish, in the order exec received them, before
            // the load listener hears of it.
            if (!mIsReady) {
                mIsReady = true;
                for (String script : mPendingScripts) {
                    evaluateJavascript(script, null);
                }
                mPendingScripts.clear();
                if (mLoadListener != null) mLoadListener.onAfterInitialLoad(true);
            }
            if (mPageFinishedListener != null) mPageFinishedListener.onPageFinished();
            if (mChromeClientListener != null) mChromeClientListener.onPageFinished(view, url);
            // Every finished load tells the layout callbacks, because the content height may have
            // changed.
            notifyLayout();
        }
    }

    /** Called by the page whenever its content changes. */
    private class EditorBridge {
        @JavascriptInterface
        public void onContentChange(String html, String text) {
            // JavascriptInterface methods are called on a WebView background thread, so the update
            // is posted to the main thread.
            mHandler.post(() -> {
                mContents = html == null ? "" : html;
                mText = text == null ? "" : text.trim();
                // The listener receives the HTML, not the plain text.
                if (mTextChangeListener != null) mTextChangeListener.onTextChange(mContents);
            });
        }

        @JavascriptInterface
        public void onLayout() {
            mHandler.post(RichEditor.this::notifyLayout);
        }
    }

    /**
     * The page's RE.call calls a bridge method only when the named object has it, and swallows
     * errors. RE.changed reports HTML and text, sends the count of non-whitespace characters and
     * the counts of pictures, article, answer and game links and videos to their listeners, then
     * binds new pictures once each via data-bound. A paste is blocked and only reported to
     * onPasteListener. Each selection change sends the tag names from the cursor up to the editor
     * to OnCursorChangeListener.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name='viewport' content='width=device-width,initial-scale=1,user-scalable=no'>"
            + "<style>body{margin:0;word-wrap:break-word;font-size:16px;color:#333}"
            + "#editor{min-height:100px;outline:0}img{max-width:100%}"
            + "blockquote{border-left:3px solid #ddd;margin:0;padding-left:10px;color:#666}"
            + ".gh-link{display:block;border:1px solid #eee;border-radius:4px;padding:8px;margin:8px 0}"
            + ".gh-no-link-style .gh-link{border:0;padding:0}"
            + ".gh-video{position:relative;margin:8px 0}.gh-video-status{color:#999;font-size:12px}</style>"
            + "</head><body><div id='editor' contenteditable='false'></div><script>"
            + "var RE={};RE.ed=document.getElementById('editor');RE.thumb='" + IMAGE_FLAG_THUMBNAIL + "';"
            + "RE.call=function(n,f,a){var o=window[n];if(o&&o[f]){try{o[f].apply(o,a||[])}catch(e){}}};"
            + "RE.changed=function(){var t=RE.ed.innerText||'';RE.call('RichEditorBridge','onContentChange',[RE.ed.innerHTML,t]);"
            + "RE.call('OnEditorTextChangeListener','onTextChange',[t.replace(/\\s/g,'').length]);"
            + "var q=function(s){return RE.ed.querySelectorAll(s).length};"
            + "RE.call('OnQuoteCountChangeListener','onQuoteCountChange',[q('img'),q('.gh-link[data-type=community_article]'),"
            + "q('.gh-link[data-type=answer]'),q('.gh-video'),q('.gh-link[data-type=game]')]);RE.bindImages();};"
            + "RE.bindImages=function(){var imgs=RE.ed.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){var m=imgs[i];"
            + "if(m.getAttribute('data-bound'))continue;m.setAttribute('data-bound','1');"
            + "RE.call('imagelistener','imageArr',[m.getAttribute('data-url')||m.src]);"
            + "m.onclick=function(){RE.call('imagelistener','imageClick',[this.src])};}"
            + "var ls=RE.ed.querySelectorAll('.gh-link');for(var j=0;j<ls.length;j++){ls[j].onclick=function(){"
            + "RE.call('OnLinkClickListener','onClick',[this.getAttribute('data-json')])};}};"
            + "RE.setHtml=function(h,thumb){RE.ed.innerHTML=h;if(thumb){var imgs=RE.ed.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){var s=imgs[i].getAttribute('src')||'';imgs[i].setAttribute('data-url',s);"
            + "imgs[i].src=s+(s.indexOf('?')<0?'?':'&')+RE.thumb;}}RE.changed();"
            + "RE.call('RichEditorBridge','onLayout',[]);};"
            + "RE.replaceDfImageByUrl=function(u){var imgs=RE.ed.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){"
            + "var o=imgs[i].getAttribute('data-url');if(o&&(imgs[i].src==u||u.indexOf(o)==0)){imgs[i].src=o;}}};"
            + "RE.replaceAllDfImage=function(exGif){var imgs=RE.ed.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){"
            + "var o=imgs[i].getAttribute('data-url');if(o&&!(exGif&&/\\.gif/i.test(o))){imgs[i].src=o;}}};"
            + "RE.setContentOwner=function(b){document.body.setAttribute('data-owner',b)};"
            + "RE.setInputEnabled=function(b){RE.ed.contentEditable=b?'true':'false'};"
            + "RE.focus=function(){RE.ed.focus()};"
            + "RE.exec=function(c){document.execCommand(c,false,null);RE.changed()};"
            + "RE.formatBlock=function(t){document.execCommand('formatBlock',false,'<'+t+'>');RE.changed()};"
            + "RE.insertHtml=function(h){RE.ed.focus();document.execCommand('insertHTML',false,h);RE.changed()};"
            + "RE.esc=function(s){var d=document.createElement('div');d.innerText=s||'';return d.innerHTML};"
            + "RE.insertCustomStyleLink=function(j){var e=JSON.parse(j);RE.insertHtml(\"<div class='gh-link' contenteditable='false' data-type='\""
            + "+RE.esc(e.type)+\"' data-json='\"+RE.esc(j).replace(/'/g,'&#39;')+\"'>\"+RE.esc(e.title)+'</div><br>')};"
            + "RE.setLinkStyle=function(b){if(b)RE.ed.classList.remove('gh-no-link-style');else RE.ed.classList.add('gh-no-link-style')};"
            + "RE.insertPlaceholderImage=function(id){RE.insertHtml(\"<img class='" + PLACEHOLDER_IMAGE_CLASS + "' id='\"+RE.esc(id)+\"' src='" + DEFAULT_IMAGE + "'><br>\")};"
            + "RE.replacePlaceholderImage=function(j){var a=JSON.parse(j);for(var i=0;i<a.length;i++){var m=document.getElementById(a[i].id);"
            + "if(m){m.src=a[i].url;m.removeAttribute('id');m.removeAttribute('class');}}RE.changed()};"
            + "RE.insertPlaceholderVideo=function(id,p){RE.insertHtml(\"<div class='gh-video' contenteditable='false' id='\"+RE.esc(id)+\"'>\""
            + "+\"<video poster='' src='file://\"+RE.esc(p)+\"'></video><div class='gh-video-status'>0%</div></div><br>\")};"
            + "RE.vs=function(id,t){var v=document.getElementById(id);if(v){var s=v.querySelector('.gh-video-status');if(s)s.innerText=t;}return v};"
            + "RE.updateVideoProgress=function(id,p){RE.vs(id,p)};"
            + "RE.videoUploadFinished=function(id,u,info){var v=RE.vs(id,'');if(v){var i=JSON.parse(info);var m=v.querySelector('video');"
            + "m.src=u;m.poster=i.poster||'';v.setAttribute('data-info',info);}RE.changed()};"
            + "RE.videoUploadFailed=function(id){var v=RE.vs(id,'上传失败，点击重试');if(v)v.onclick=function(){"
            + "RE.call('onVideoListener','reUploadVideo',[id])};};"
            + "RE.changePoster=function(id,p){var v=document.getElementById(id);if(v){v.querySelector('video').poster=p;}RE.changed()};"
            + "RE.delPlaceholderVideo=function(id){var v=document.getElementById(id);if(v)v.parentNode.removeChild(v);RE.changed()};"
            + "RE.ed.addEventListener('input',RE.changed);"
            + "RE.ed.addEventListener('paste',function(e){e.preventDefault();RE.call('onPasteListener','onPaste',[])});"
            + "document.addEventListener('selectionchange',function(){var s=window.getSelection();if(!s.rangeCount)return;"
            + "var n=s.getRangeAt(0).startContainer,r=' ';while(n&&n!=RE.ed){if(n.nodeType==1)r+=n.nodeName.toLowerCase()+' ';n=n.parentNode;}"
            + "RE.call('OnCursorChangeListener','onElements',[r])});"
            + "</script></body></html>";
}
