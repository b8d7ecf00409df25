/*
 * Mutable holder for one set of beauty settings: a filter (by name, level and Filter object),
 * makeup selections with their intensities, a MakeupEntity, and many float levels for skin and
 * face shape. Nearly every field is read and written only through a plain getter and setter, with
 * no checks or links between fields, so callers must keep related values such as filterName and
 * filter in step. The three maps that start initialised are handed out by reference, so edits made
 * through a getter change the bean itself. getDensity is the one accessor with logic: it turns an
 * unset 0 into 0.5.
 */
package com.altalix.live.bean;

import com.faceunity.entity.Filter;
import com.faceunity.entity.MakeupEntity;
import com.altalix.live.ui.view.beauty.control.MakeupControlView;

import java.util.HashMap;
import java.util.Map;

/**
 * general bean
 */
public class BeautyBean {
    /**
     * Plain flag accessor. It reads false until setOnMakeUp(true) is called, because boolean
     * fields default to false.
     */
    public boolean isOnMakeUp() {
        return isOnMakeUp;
    }

    public void setOnMakeUp(boolean onMakeUp) {
        isOnMakeUp = onMakeUp;
    }

    private boolean isOnMakeUp;
    //filter
    private String filterName;

    /**
     * Starts at 0.0f. No range is enforced, so whatever scale the caller uses is stored unchanged.
     */
    private float filterLevel;
    private int makeupPosition;//美妆sub item的position
    /**
     * 美妆
     **/
    private Map<Integer, MakeupControlView.SelectedMakeupItem> mSelectedItems = new HashMap<>();
    /**
     * Makeup intensities keyed by a String name. The map starts empty, and a key put twice keeps
     * only the last Double, as with any HashMap.
     */
    private Map<String, Double> mSelectedItemIntensitys = new HashMap<>();

    /**
     * Returns the map instance the bean holds, not a copy, so puts made by the caller land in this
     * bean.
     */
    public Map<String, Double> getmSelectedItemIntensitys() {
        return mSelectedItemIntensitys;
    }

    public void setmSelectedItemIntensitys(Map<String, Double> mSelectedItemIntensitys) {
        this.mSelectedItemIntensitys = mSelectedItemIntensitys;
    }

    /**
     * Returns the live selection map keyed by Integer. It starts empty, and changes made through
     * it are changes to this bean.
     */
    public Map<Integer, MakeupControlView.SelectedMakeupItem> getmSelectedItems() {
        return mSelectedItems;
    }

    /**
     * Replaces the map reference, so the caller's map is then shared with this bean. Passing null
     * makes the getter return null.
     */
    public void setmSelectedItems(Map<Integer, MakeupControlView.SelectedMakeupItem> mSelectedItems) {
        this.mSelectedItems = mSelectedItems;
    }

    /** 美肤 */

    private float sRedLevel;       //Red
    /**
     * Like every float level in this class, this starts at 0.0f and is stored without clamping.
     */
    private float sBlurLevel;      //Blur
    private float sColorLevel;     //White
    private float sToothWhiten;    //Teeth Whiten
    private float sEyeBright;      //Eye Bright


    private float sMicroPouch;           //去眼袋
    private float sMicroNasolabialFolds; //去法令纹
    /**  脸型 */

    private float sIntensityChin;        //下巴
    private float sIntensityForehead;    //额头
    private float sIntensityNose;        //鼻子
    private float sIntensityMouth;       //嘴巴
    private float sCheekSmall;           //小脸
    private float sCheekThinning;        //瘦脸
    private float sCheekV;               //V脸
    private float sCheekNarrow;          //窄脸
    private float sEyeEnlarging;         //眼睛





    private float sMicroSmile;           //微笑嘴角
    private float sMicroCanthus;         //开眼角
    private float sMicroPhiltrum;        //缩人中
    private float sMicroLongNose;        //长鼻
    private float sMicroEyeSpace;
    private float sMicroEyeRotate;

    /**
     * Kept separately from filterName and filterLevel. Setting one of them does not update the
     * others.
     */
    private Filter filter;

    /**
     * Null until setMakeupEntity is called.
     */
    private MakeupEntity makeupEntity;

    public float getsBlurLevel() {
        return sBlurLevel;
    }

    public void setsBlurLevel(float sBlurLevel) {
        this.sBlurLevel = sBlurLevel;
    }

    public float getsColorLevel() {
        return sColorLevel;
    }

    public void setsColorLevel(float sColorLevel) {
        this.sColorLevel = sColorLevel;
    }

    public float getsRedLevel() {
        return sRedLevel;
    }

    public void setsRedLevel(float sRedLevel) {
        this.sRedLevel = sRedLevel;
    }

    public float getsMicroPouch() {
        return sMicroPouch;
    }

    public void setsMicroPouch(float sMicroPouch) {
        this.sMicroPouch = sMicroPouch;
    }

    public float getsMicroNasolabialFolds() {
        return sMicroNasolabialFolds;
    }

    public void setsMicroNasolabialFolds(float sMicroNasolabialFolds) {
        this.sMicroNasolabialFolds = sMicroNasolabialFolds;
    }

    public float getsEyeBright() {
        return sEyeBright;
    }

    public void setsEyeBright(float sEyeBright) {
        this.sEyeBright = sEyeBright;
    }

    public float getsToothWhiten() {
        return sToothWhiten;
    }

    public void setsToothWhiten(float sToothWhiten) {
        this.sToothWhiten = sToothWhiten;
    }

    public float getsEyeEnlarging() {
        return sEyeEnlarging;
    }

    public void setsEyeEnlarging(float sEyeEnlarging) {
        this.sEyeEnlarging = sEyeEnlarging;
    }

    public float getsCheekThinning() {
        return sCheekThinning;
    }

    public void setsCheekThinning(float sCheekThinning) {
        this.sCheekThinning = sCheekThinning;
    }

    public float getsCheekV() {
        return sCheekV;
    }

    public void setsCheekV(float sCheekV) {
        this.sCheekV = sCheekV;
    }

    public float getsCheekNarrow() {
        return sCheekNarrow;
    }

    public void setsCheekNarrow(float sCheekNarrow) {
        this.sCheekNarrow = sCheekNarrow;
    }

    public float getsCheekSmall() {
        return sCheekSmall;
    }

    public void setsCheekSmall(float sCheekSmall) {
        this.sCheekSmall = sCheekSmall;
    }

    public float getsIntensityChin() {
        return sIntensityChin;
    }

    public void setsIntensityChin(float sIntensityChin) {
        this.sIntensityChin = sIntensityChin;
    }

    public float getsIntensityForehead() {
        return sIntensityForehead;
    }

    public void setsIntensityForehead(float sIntensityForehead) {
        this.sIntensityForehead = sIntensityForehead;
    }

    public float getsIntensityNose() {
        return sIntensityNose;
    }

    public void setsIntensityNose(float sIntensityNose) {
        this.sIntensityNose = sIntensityNose;
    }

    public float getsIntensityMouth() {
        return sIntensityMouth;
    }

    public void setsIntensityMouth(float sIntensityMouth) {
        this.sIntensityMouth = sIntensityMouth;
    }

    public float getsMicroSmile() {
        return sMicroSmile;
    }

    public void setsMicroSmile(float sMicroSmile) {
        this.sMicroSmile = sMicroSmile;
    }

    public float getsMicroCanthus() {
        return sMicroCanthus;
    }

    public void setsMicroCanthus(float sMicroCanthus) {
        this.sMicroCanthus = sMicroCanthus;
    }

    public float getsMicroPhiltrum() {
        return sMicroPhiltrum;
    }

    public void setsMicroPhiltrum(float sMicroPhiltrum) {
        this.sMicroPhiltrum = sMicroPhiltrum;
    }

    public float getsMicroLongNose() {
        return sMicroLongNose;
    }

    public void setsMicroLongNose(float sMicroLongNose) {
        this.sMicroLongNose = sMicroLongNose;
    }

    public float getsMicroEyeSpace() {
        return sMicroEyeSpace;
    }

    public void setsMicroEyeSpace(float sMicroEyeSpace) {
        this.sMicroEyeSpace = sMicroEyeSpace;
    }

    public float getsMicroEyeRotate() {
        return sMicroEyeRotate;
    }

    public void setsMicroEyeRotate(float sMicroEyeRotate) {
        this.sMicroEyeRotate = sMicroEyeRotate;
    }

    /**
     * Free-form parameter map that starts empty. Its values are typed Object, so readers must cast
     * back to whatever type the writer stored.
     */
    private Map<String, Object> paramMap = new HashMap<>();

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public float getFilterLevel() {
        return filterLevel;
    }

    public void setFilterLevel(float filterLevel) {
        this.filterLevel = filterLevel;
    }

    public MakeupEntity getMakeupEntity() {
        return makeupEntity;
    }

    public void setMakeupEntity(MakeupEntity makeupEntity) {
        this.makeupEntity = makeupEntity;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }

    public int getMakeupPosition() {
        return makeupPosition;
    }

    public void setMakeupPosition(int makeupPosition) {
        this.makeupPosition = makeupPosition;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Holds 0.0 until set, and getDensity treats that 0 as unset.
     */
    private double density;

    /**
     * Lazily replaces 0 with 0.5 and writes it back to the field. For example, setDensity(0)
     * followed by getDensity() yields 0.5. Any other value, including a negative one, is returned
     * unchanged.
     */
    public double getDensity() {
        if (density == 0) {
            density = 0.5;
        }
        return density;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    /**
     * Plain int with a default of 0. This class gives its values no meaning.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Unlike paramMap, this map has no initialiser, so getMakeupItemParam returns null until
     * setMakeupItemParam is called.
     */
    private Map<String,Object> makeupItemParam;

    public Map<String, Object> getMakeupItemParam() {
        return makeupItemParam;
    }

    public void setMakeupItemParam(Map<String, Object> makeupItemParam) {
        this.makeupItemParam = makeupItemParam;
    }
}
