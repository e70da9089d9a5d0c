/*
 * Screen for uploading one library item, either an image (type 1) or a voice recording (type 3),
 * chosen by the "dataType" intent extra. On start it asks for the categories, and the label grid
 * stores each category id as a tag on its view so that submission can collect the selected ones.
 * Submitting validates the inputs, shows a loading dialog, then starts the compress or upload
 * tasks for the main file and the optional preview, passing this activity to each callback.
 * uploadCount gathers the two parts, and uploadData sends the form when it reaches 2. The EventBus
 * registration made in readIntentData is removed in onDestroy.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UploadDataVo;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryClassifyVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.mobile.core.util.CollectionUtils;
import api.urls.ApiClient;
import app.client.core.tool.dialog.LoadingDialog;
import app.client.core.tool.image.compress.ImageCompressTask;
import core.common.app.function.upload.FileUploadTask;
import app.client.core.modules.base.BaseActivity;
import app.client.core.module.common.event.StringEvent;
import app.client.core.module.grassroots.listener.CategoriesCallback;
import app.client.core.module.grassroots.listener.CoverCompressCallback;
import app.client.core.module.grassroots.listener.FileCompressCallback;
import app.client.core.module.grassroots.listener.FileUploadCallback;
import app.client.core.module.grassroots.listener.HeaderClickListener;
import app.client.core.module.grassroots.listener.LabelClickListener;
import app.client.core.module.grassroots.listener.SubmitCallback;
import app.client.core.module.library.adapter.LabelGridAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上载资料
 */
public class UploadDataActivity extends BaseActivity implements View.OnTouchListener{

    /**
     * Request body sent by uploadData; resetForm replaces it with a new instance.
     */
    public UploadDataVo              uploadData     = new UploadDataVo();
    public List<UserLibraryClassifyVo> classifys      = new ArrayList<UserLibraryClassifyVo>();
    public LoadingDialog             loadingDialog;
    public int                       compressCount  = 0;
    /**
     * Filled by validateAndSubmit from the labels whose TextView is selected; the same list object
     * is handed to uploadData.setClassifyIds.
     */
    public List<String>              selectedClassifyIds = new ArrayList<String>();
    /**
     * Holds one inflated item per category from buildLabelGrid, and each item carries its category
     * id under R.id.public_tag_001.
     */
    public List<View>                viewList       = new ArrayList<View>();

    /**
     * Main file: the first compressed image for type 1, the recorded file for type 3.
     */
    public File                      originFile;
    public String                    title;
    /**
     * In this class, resUrl and smallIcon are cleared by resetForm and read by uploadData, which
     * copies them only while they are non-null.
     */
    public String                    resUrl;
    public String                    abstracts;
    public String                    smallIcon;
    public String                    introduction;
    /**
     * Optional preview image, taken as the first compressed entry of addPreview when there is one.
     */
    public File                      previewFile;

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark         headerView;
    @BindView(id = R.id.iv_add_img)
    public PhotoSelector             addImgSelector;
    @BindView(id = R.id.iv_add_preview)
    public PhotoSelector             addPreview;
    @BindView(id = R.id.ll_record)
    public RecordingWidget           recording;
    @BindView(id = R.id.edt_title)
    public EditText                  edtTitle;
    @BindView(id = R.id.edt_introduction)
    public EditText                  edtIntroduction;
    @BindView(id = R.id.edt_data_introduce)
    public EditText                  edtDataIntroduce;
    @BindView(id = R.id.gv_data_label)
    public GridView                  gvDataLabel;
    @BindView(id = R.id.tv_no_label)
    public TextView                  tvNoLabel;

    /**
     * Item type from the "dataType" extra, 0 when the extra is missing; initViews and the submit
     * path act on 1 (image) and 3 (recording).
     */
    public int                       mType;
    /**
     * Counts the parts of a submission that are ready; it is set to 0 at each submit and by
     * resetForm, and in this class uploadData is called only when it equals 2.
     */
    public int                       uploadCount    = 0;

    /**
     * Part tags (0 for the main file, 1 for the preview) for compressAndSend and the callbacks it
     * and uploadFile create; being constant expressions, they can serve as switch case labels.
     */
    public final int                 fileUpload     = 0;
    public final int                 previewUpload  = 1;

    /**
     * Last value delivered by a StringEvent through EventBus; starts as "0".
     */
    public String                    mValue         = "0";

    
    @Override
    public void configureWindow() {
        // 保持常亮
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_upload_data);
    }

    @Override
    public void readIntentData() {
        super.readIntentData();
        // A missing extra gives 0, which matches neither 1 nor 3, so initViews leaves both pickers
        // at their layout visibility.
        mType = getIntent().getIntExtra("dataType", 0);
        // Registered here and unregistered in onDestroy, so StringEvents reach onEventMainThread
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        initViews();
    }

    /**
     * 初始化界面和控件
     */
    public final void initViews() {
        // header
        headerView.init(getString(R.string.upload_data_activity_001), getString(R.string.upload_data_activity_002), new HeaderClickListener(UploadDataActivity.this));
        // 默认显示
        if (mType == 1) {
            addImgSelector.setVisibility(View.VISIBLE);
            recording.setVisibility(View.GONE);
        } else if (mType == 3) {
            addImgSelector.setVisibility(View.GONE);
            recording.setVisibility(View.VISIBLE);
        }
        // The watchers cap the title at 15 and the summary at 30 characters while typing;
        // validateAndSubmit checks the same limits again on submit.
        edtTitle.addTextChangedListener(new TextLengthWatcher(15, edtTitle));
        edtIntroduction.addTextChangedListener(new TextLengthWatcher(30, edtIntroduction));
        // Lets the long description field scroll its own text inside a scrolling parent; see
        // onTouch.
        edtDataIntroduce.setOnTouchListener(this);
     
        // Categories arrive asynchronously through CategoriesCallback, which holds this activity.
        loadCategories();
    }

    /**
     * 生成资料分类列表界面
     */
    public final void buildLabelGrid() {
        // viewList is appended to and not cleared here, so each call adds another full set of
        // items.
        for (int i = 0; i < classifys.size(); i++) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.gv_upload_label_item, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv_table);
            TextView textView = (TextView) layout.findViewById(R.id.tv_label);
            textView.setText(classifys.get(i).getName());
            // The category id is stored on the item layout so that validateAndSubmit can read it
            // back from the selected items.
            layout.setTag(R.id.public_tag_001, classifys.get(i).getId());
            // Selection state lives on the TextView (isSelected), which validateAndSubmit checks;
            // the listener also receives the icon view.
            textView.setOnClickListener(new LabelClickListener(UploadDataActivity.this, textView, imageView));
            viewList.add(layout);
        }
        gvDataLabel.setAdapter(new LabelGridAdapter(viewList));
    }

    /**
     * 校验数据是否合理
     */
    public final void validateAndSubmit() {
        // Cleared first so that a retry after an earlier attempt counts its parts from zero.
        uploadCount = 0;
        if (mType == 1) {
            List<String> compressedList = addImgSelector.getCompressedList();
            if (CollectionUtils.isEmpty(compressedList)) {
                showToast(getString(R.string.upload_data_activity_005));
                return;
            }
            // Only the first compressed image is used as the main file.
            originFile = new File(compressedList.get(0));
        } else if (mType == 3) {
            originFile = recording.getRecordingFile();
            if (originFile == null) {
                showToast(getString(R.string.upload_data_activity_006));
                return;
            }
        }
        if (edtTitle.getText() == null || CollectionUtils.isEmpty(edtTitle.getText().toString())) {
            showToast(getString(R.string.upload_data_activity_007));
            return;
        } else {
            title = edtTitle.getText().toString();
            if (title.length() > 15) {
                showToast(getString(R.string.upload_data_activity_008));
                // On an over-length title or summary the stored value is blanked and nothing is
                // sent.
                title = "";
                return;
            }
            abstracts = edtIntroduction.getText() == null ? "" : edtIntroduction.getText().toString();
            if (abstracts.length() > 30) {
                showToast(getString(R.string.upload_data_activity_009));
                abstracts = "";
                return;
            }
            selectedClassifyIds.clear();
            for (View view : viewList) {
                TextView tv = (TextView) view.findViewById(R.id.tv_label);
                if (tv.isSelected()) {
                    selectedClassifyIds.add((String) view.getTag(R.id.public_tag_001));
                }
            }
            introduction = edtDataIntroduce.getText() == null ? "" : edtDataIntroduce.getText().toString();
        }
        loadingDialog = new LoadingDialog(context, getString(R.string.upload_data_activity_010));
        // The user cannot dismiss the dialog while the parts are processed.
        loadingDialog.setDismissible(false);
        loadingDialog.show();
        // The main file is started first; the preview then either starts its own task or, when it
        // is absent, counts as one finished part.
        compressAndSend(fileUpload);
        List<String> list = addPreview.getCompressedList();
        if (!CollectionUtils.isEmpty(list)) {
            previewFile = new File(list.get(0));
            compressAndSend(previewUpload);
        } else {
            // With no preview this adds the preview's share: uploadData runs here only if the
            // count was already 1, otherwise the count must still reach 2.
            uploadCount++;
            if (uploadCount == 2) {
                uploadData();
            }
        }
    }

    /**
     * Dispatches by part tag: the preview is compressed; the main file is compressed for images
     * (type 1) and uploaded directly otherwise, as with a recording. Each callback receives the
     * tag so it can tell the parts apart.
     */
    public final void compressAndSend(int fileType) {
        switch (fileType) {
            case previewUpload:
                new ImageCompressTask(context, previewFile.getPath(), new FileCompressCallback(this, fileType)).start();
                break;

            case fileUpload:
                if (mType == 1) {
                    new ImageCompressTask(context, originFile.getPath(), new CoverCompressCallback(this, fileType)).start();
                } else {
                    uploadFile(originFile, fileType);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 加载资料分类
     */
    public final void loadCategories() {
        ApiClient.getLibraryClassifyList(new CategoriesCallback(UploadDataActivity.this));
    }

    /**
     * 提交是资料
     */
    public final void uploadData() {
        // Recreates the request body if the public field has been set to null.
        if (uploadData == null) {
            uploadData = new UploadDataVo();
        }
        if (resUrl != null) {
            uploadData.setResUrl(resUrl);
        }
        // Title, summary, labels and description come from the last validation that passed.
        uploadData.setTitle(title);
        uploadData.setMinDescription(abstracts);
        uploadData.setClassifyIds(selectedClassifyIds);
        if (smallIcon != null) {
            uploadData.setSmallIcon(smallIcon);
        }
        uploadData.setDescription(introduction);
        uploadData.setDataType(mType);
        ApiClient.submitUploadData(uploadData, new SubmitCallback(UploadDataActivity.this));
    }

    /**
     * 重置数据
     */
    public final void resetForm() {
        // Leaves originFile, previewFile and viewList as they are; onDestroy calls this.
        title = "";
        resUrl = null;
        abstracts = "";
        selectedClassifyIds.clear();
        smallIcon = null;
        introduction = "";
        uploadData = new UploadDataVo();
        uploadCount = 0;
    }

    /**
     * 上传文件
     *
     * @param file
     */
    public final void uploadFile(File file, int tag) {
        // The tag is passed through to FileUploadCallback so the result can be matched to the main
        // file or the preview.
        new FileUploadTask(context, file, "2").start(new FileUploadCallback(this, tag));
    }
    
    
     //监听事件
     //@param event
    public void onEventMainThread(StringEvent event) {
        // Called by EventBus 2 on the main thread because of the onEventMainThread method name.
        mValue = event.value;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Form state is cleared, the recorder released and the EventBus registration from
        // readIntentData removed.
        resetForm();
        recording.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求权限回调结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the recording widget, with a guard in case the field was not bound.
        if (recording != null) {
            recording.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edt_data_introduce:
                // Stops the parent from intercepting the gesture, so a drag inside the description
                // field scrolls its text instead of the surrounding layout; interception is
                // allowed again on ACTION_UP. ACTION_MASK strips the pointer index bits from the
                // action.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    /**
     * 文字长度输入监听
     *
     */
    private class TextLengthWatcher implements TextWatcher {

        private EditText editText;
        private CharSequence tempStr;
        private int selectionStart, selectionEnd;
        /**
         * The default of 15 is overwritten by the constructor.
         */
        private int maxLen = 15;

        public TextLengthWatcher(int maxLength, EditText editText) {
            maxLen = maxLength;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the reference passed in before the edit; afterTextChanged tests its length
            // against maxLen.
            tempStr = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 获取光标位置
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // 判断是否超过规定长度
            if (tempStr.length() > maxLen) {
                showToast(getString(R.string.upload_data_activity_003, maxLen));
                // Removes the character just before the cursor, which is the one just typed,
                // writes the text back and puts the cursor at the saved start. Example: with
                // maxLen 15 and a 16th character typed at index 5, selectionStart is 6, so the
                // range 5 to 6 is removed and 15 characters remain.
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                editText.setText(s);
                editText.setSelection(tempSelection);
            }
        }

    } // end innerClass
}
