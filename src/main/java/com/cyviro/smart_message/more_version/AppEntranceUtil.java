/*
 * Works out which edition model and channel list the app shows, and switches which launcher entry
 * component is enabled. analysisZhiXinModel reads the current company and the user's company list
 * from PrefManager. It picks one model from the directly deployed companies by edition tier and
 * channel count, then weighs that pick against the current company's own model, sorts its channels
 * and saves a version code and the model back to PrefManager. The tiers are commercial (above
 * VERSION_CODE_200), professional (above VERSION_CODE_100 up to VERSION_CODE_200) and free (up to
 * VERSION_CODE_100). getShowVersionInfo compares a newly received company model with a stored one
 * and returns a model whose toChange flag says whether to prompt and overwrite; it shares the
 * ascending channel sort in orderChannel. The entrance methods use PackageManager so that, after
 * each call, one of the default alias and the society activity is enabled and the other disabled.
 */
package com.cyviro.smart_message.more_version;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;
import cache.bean.UserMessage;

import java.util.Collections;
import java.util.Comparator;

import util.StringUtils;

import vallelia.ChannelInfo;
import vallelia.ZhiXinCorpModel;

/**
 * Holder of static methods only; every persisted result goes through PrefManager or the
 * PackageManager component settings.
 */
public class AppEntranceUtil {

    /**
     * 为页面显示做服务端版本信息分析，方便接下来根据版本号拦截页面分别跳首页或切换界面或者提示
     * 子公司默认加载最高等级的版本信息和模式
     */
    public static void analysisZhiXinModel() {
        // When there is no current company, or it has no model, the method returns before saving
        // anything, so whatever PrefManager already holds is left as it was.
        CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
        if (currentCompany == null || currentCompany.getZxCorpModelDTO() == null) {
            return;
        }

        int versionCode = 101;//没有结果时保存的默认版本号
        ZhiXinCorpModel versionInfo = null;//保存最终的版本信息
        int versionInfoLevel = -1;//保存最终版本的等级
        // Starting at -1 means the first channel list of any size, even an empty one, passes the
        // size >= channelSize test.
        int channelSize = -1;//保存最终版本拥有的频道数量

        //子公司版本等级
        ZhiXinCorpModel currentCorpModel;

        UserMessage userMessage = PrefManager.getUserMessage();
        if (userMessage == null || userMessage.getCorpUsers() == null) {
            //没有公司列表
            PrefManager.saveVersionCode(versionCode);
            // Without a company list, version code 101 and a null model are stored, which replaces
            // any model saved earlier.
            PrefManager.saveCurrentVersionInfo(versionInfo);
            return;
        }

        //有多个子公司则将独立部署的等级找出来
        //先筛选独立部署的公司
        for (CompanyUserMessage companyInfo : userMessage.getCorpUsers()) {
            // Only directly deployed companies take part in the selection; an entry without a corp
            // is skipped.
            if (companyInfo.getCorp() == null || CorpTypeEnums.DIRECT != companyInfo.getCorp().getCorpTypeEnums()) {
                continue;
            }
            // Once a commercial model has been picked, a company with no model or a lower-tier
            // model cannot replace it.
            if (versionInfoLevel > ZhiXinConstant.VERSION_CODE_200 && (companyInfo.getZxCorpModelDTO() == null || companyInfo.getZxCorpModelDTO().getZxModel() <= ZhiXinConstant.VERSION_CODE_200)) {
                continue;
            }
            if (versionInfoLevel > ZhiXinConstant.VERSION_CODE_100 && companyInfo.getZxCorpModelDTO() != null && companyInfo.getZxCorpModelDTO().getZxModel() <= ZhiXinConstant.VERSION_CODE_100) {
                continue;
            }

            // A company without a model stands for the default edition: level 101, no model object
            // and channelSize 5. Later candidates must then reach that size; for example a later
            // commercial company whose channel list holds 4 entries fails 4 >= 5 and is not taken.
            if (companyInfo.getZxCorpModelDTO() == null) {
                //无版本信息时用默认版本，频道不限定
                versionInfo = null;
                versionInfoLevel = 101;
                channelSize = 5;
                continue;
            }

            // Commercial tier. A model with channel info wins only if its list size reaches
            // channelSize, whichever tier set that value, and ties go to the later company because
            // the test is >=. A model without channel info is taken and channelSize becomes 5.
            if (companyInfo.getZxCorpModelDTO().getZxModel() > ZhiXinConstant.VERSION_CODE_200) {
                //商用版，
                if (companyInfo.getZxCorpModelDTO().hasChannelMsg()) {
                    //有频道信息时找拥有频道最多的
                    if (companyInfo.getZxCorpModelDTO().getZxCorpModelChannelList().size() >= channelSize) {
                        versionInfoLevel = companyInfo.getZxCorpModelDTO().getZxModel();
                        channelSize = companyInfo.getZxCorpModelDTO().getZxCorpModelChannelList().size();
                        versionInfo = companyInfo.getZxCorpModelDTO();
                    }
                } else {
                    versionInfoLevel = companyInfo.getZxCorpModelDTO().getZxModel();
                    versionInfo = companyInfo.getZxCorpModelDTO();
                    channelSize = 5;
                }
            } else if (companyInfo.getZxCorpModelDTO().getZxModel() <= ZhiXinConstant.VERSION_CODE_100) {
                //免费版
                if (!companyInfo.getZxCorpModelDTO().hasChannelMsg()) {
                    //如果都不限制频道
                    versionInfoLevel = companyInfo.getZxCorpModelDTO().getZxModel();
                    // An unrestricted free model counts as 4 channels, one less than the 5 used
                    // for unrestricted models of other tiers, so a later free company listing 4
                    // channels still replaces it (4 >= 4).
                    channelSize = 4;
                    versionInfo = companyInfo.getZxCorpModelDTO();

                } else if (companyInfo.getZxCorpModelDTO().getZxCorpModelChannelList().size() >= channelSize) {
                    //有频道信息时找拥有频道最多的
                    versionInfoLevel = companyInfo.getZxCorpModelDTO().getZxModel();
                    channelSize = companyInfo.getZxCorpModelDTO().getZxCorpModelChannelList().size();
                    versionInfo = companyInfo.getZxCorpModelDTO();
                }
            } else {
                //专业版，
                if (companyInfo.getZxCorpModelDTO().hasChannelMsg()) {
                    //有频道信息时找拥有频道最多的
                    if (companyInfo.getZxCorpModelDTO().getZxCorpModelChannelList().size() >= channelSize) {
                        // Professional tier, with the same rule as the commercial branch: a listed
                        // model needs at least channelSize entries, and an unrestricted one is
                        // taken with channelSize 5.
                        versionInfoLevel = companyInfo.getZxCorpModelDTO().getZxModel();
                        channelSize = companyInfo.getZxCorpModelDTO().getZxCorpModelChannelList().size();
                        versionInfo = companyInfo.getZxCorpModelDTO();
                    }
                } else {
                    versionInfoLevel = companyInfo.getZxCorpModelDTO().getZxModel();
                    versionInfo = companyInfo.getZxCorpModelDTO();
                    channelSize = 5;
                }
            }

        }


        // versionInfoLevel is not changed from here on, so the saved version code reflects the
        // loop's pick even where the current company's model replaces versionInfo below.
        currentCorpModel = currentCompany.getZxCorpModelDTO();
        // With no current model, only a commercial pick survives; otherwise versionInfo becomes
        // null while versionInfoLevel keeps the picked level.
        if (currentCorpModel == null) {
            //当前无版本信息，只有上面的结果是商用版时才使用
            if (versionInfoLevel <= ZhiXinConstant.VERSION_CODE_200) {
                versionInfo = null;
            }
        } else {
            //每次比较前都要验证上面的版本等级是否成功赋值
            if (versionInfo != null) {
                if (currentCorpModel.getZxModel() > ZhiXinConstant.VERSION_CODE_200) {
                    //当前：商用版
                    if (versionInfo.getZxModel() <= ZhiXinConstant.VERSION_CODE_200) {
                        //版本降下来了，直接用当前的，即使上面频道更改了也不用
                        versionInfo = currentCorpModel;
                    } else {
                        //版本没变时找已有前提下，频道更多的
                        if (!currentCorpModel.hasChannelMsg() || versionInfo.hasChannelMsg() && currentCorpModel.getZxCorpModelChannelList().size() >= versionInfo.getZxCorpModelChannelList().size()) {
                            // Since && binds tighter than ||, this reads as: current unrestricted,
                            // or both restricted and current has at least as many channels.
                            // Current 3 vs pick 2 gives the current model, current 3 vs an
                            // unrestricted pick keeps the pick, and an unrestricted current always
                            // wins.
                            versionInfo = currentCorpModel;
                        }
                    }

                } else if (currentCorpModel.getZxModel() > ZhiXinConstant.VERSION_CODE_100) {
                    //当前：专业版
                    if (versionInfo.getZxModel() > ZhiXinConstant.VERSION_CODE_100 && versionInfo.getZxModel() <= ZhiXinConstant.VERSION_CODE_200) {
                        //都是专业版，版本不变，看限制频道的
                        if (!currentCorpModel.hasChannelMsg() || versionInfo.hasChannelMsg() && currentCorpModel.getZxCorpModelChannelList().size() >= versionInfo.getZxCorpModelChannelList().size()) {
                            // Current professional: a professional pick goes through the same
                            // channel rule, a free pick is replaced by the current model, and a
                            // commercial pick is kept.
                            versionInfo = currentCorpModel;
                        }
                    } else if (versionInfo.getZxModel() <= ZhiXinConstant.VERSION_CODE_100) {
                        //版本降下来了，直接用当前的，即使上面频道更改了也不用
                        versionInfo = currentCorpModel;
                    }

                } else {
                    //当前：免费版
                    if (versionInfo.getZxModel() <= ZhiXinConstant.VERSION_CODE_100) {
                        //都是免费版
                        if (!currentCorpModel.hasChannelMsg() || versionInfo.hasChannelMsg() && currentCorpModel.getZxCorpModelChannelList().size() >= versionInfo.getZxCorpModelChannelList().size()) {
                            // Current free: only a free pick can be replaced, by the same channel
                            // rule; picks of higher tiers are kept.
                            versionInfo = currentCorpModel;
                        }
                    }
                }
            }
        }

        // -1 means no directly deployed company was picked, so 101 is stored; otherwise the picked
        // level is stored, e.g. 101 after a company with no model.
        versionCode = versionInfoLevel < 0 ? versionCode: versionInfoLevel;
        PrefManager.saveVersionCode(versionCode);
        // The channel list is sorted in place before saving, so the stored model lists channels in
        // ascending order; a null or empty list is saved as it is.
        if (versionInfo != null && versionInfo.getZxCorpModelChannelList() != null && versionInfo.getZxCorpModelChannelList().size() > 0) {
            //频道信息要排序
            Collections.sort(versionInfo.getZxCorpModelChannelList(), new Comparator<ChannelInfo>() {
                @Override
                public int compare(ChannelInfo channelInfo, ChannelInfo t1) {
                    // Ascending by getOrder: it returns 1 when the first argument's order is
                    // larger, so orders 3,1,2 become 1,2,3.
                    if(t1.getOrder() < channelInfo.getOrder()) {
                        return 1;
                    }else if (t1.getOrder() > channelInfo.getOrder()) {
                        return -1;
                    }else {
                        return 0;
                    }
                }
            });
        }
        // A null model is stored too, e.g. when the current company has no model and the pick is
        // not commercial.
        PrefManager.saveCurrentVersionInfo(versionInfo);
    }

    //比较前判断是否要覆盖当前公司的版本信息
    public static ZhiXinCorpModel getShowVersionInfo(CompanyUserMessage company, int mode, ZhiXinCorpModel current) {
        // Returns one of two things. On a prompt-and-overwrite outcome it is the company's model
        // with toChange set true and its channels sorted. Otherwise it is a new ZhiXinCorpModel on
        // which this method sets only toChange. company must be non-null since it is dereferenced
        // at once; current may be null. An upgrade in tier falls through to the channel checks
        // under current's tier, so a stored free model and a new commercial one with identical
        // channel lists yield false.
        ZhiXinCorpModel version = null;

        ZhiXinCorpModel companyModel = new ZhiXinCorpModel();
        // With no new model, toChange is true only when the stored model exists and is not
        // commercial; a null or commercial stored model gives false.
        if (company.getZxCorpModelDTO() == null) {
            if (current == null) {
                //两边都没有版本信息，不覆盖
                companyModel.setToChange(false);
            } else if (current.getZxModel() <= ZhiXinConstant.VERSION_CODE_200) {
                //当前不是商用版，提示。覆盖
                companyModel.setToChange(true);
            } else {
                //商用版不提示
                companyModel.setToChange(false);
            }

            version = companyModel;
            return version;

        } else {
            // With nothing stored, the new model's tier decides: free gives false, commercial
            // gives true, and professional gives true only when it has channel info and
            // isThisVersionLimit() also holds.
            if (current == null) {
                //当前无版本信息，按新请求的版本判断
                if (company.getZxCorpModelDTO().getZxModel() <= ZhiXinConstant.VERSION_CODE_100) {
                    //免费版，频道不限，不提示。不覆盖
                    companyModel.setToChange(false );
                    return companyModel;
                }else if (company.getZxCorpModelDTO().getZxModel() > ZhiXinConstant.VERSION_CODE_200) {
                    //商用版，提示。覆盖
                    company.getZxCorpModelDTO().setToChange(true);
                    version = company.getZxCorpModelDTO();
                    orderChannel(version);
                    return version;
                } else if (company.getZxCorpModelDTO().hasChannelMsg() && company.getZxCorpModelDTO().isThisVersionLimit()) {
                    //专业版，限制频道，提示。覆盖
                    company.getZxCorpModelDTO().setToChange(true);
                    version = company.getZxCorpModelDTO();
                    orderChannel(version);
                    return version;
                } else {
                    //专业版，不限制频道
                    companyModel.setToChange(false);
                    return companyModel;
                }

            } else if (current.getZxModel() > ZhiXinConstant.VERSION_CODE_200 && company.getZxCorpModelDTO().getZxModel() <= ZhiXinConstant.VERSION_CODE_200) {
                //从商用降级的操作都用不提示规则
                companyModel.setToChange(false);
                // Any downgrade from commercial, to professional or free, returns false and never
                // prompts.
                return companyModel;
            }else if (current.getZxModel() > ZhiXinConstant.VERSION_CODE_100 && company.getZxCorpModelDTO().getZxModel() <= ZhiXinConstant.VERSION_CODE_100) {
                //从专业降级的操作都用不提示规则
                companyModel.setToChange(false);
                // Any downgrade from professional to free returns false; a commercial stored model
                // was already handled above, so current is professional here.
                return companyModel;
            } else{

                // Same tier or an upgrade. The three branches keyed on current's tier use
                // identical channel rules. An unrestricted new model replaces a restricted stored
                // one. Two restricted models prompt only when their counts match but
                // getZxCorpModelChannelToString differs. A restricted new model over an
                // unrestricted stored one prompts when isThisVersionLimit() holds.
                if (current.getZxModel() > ZhiXinConstant.VERSION_CODE_200) {
                    //商用版，看频道是否发生变化
                    if (!company.getZxCorpModelDTO().hasChannelMsg()) {
                        //新请求的不限制频道
                        if (!current.hasChannelMsg()) {
                            //两边都不限制频道，不提示。不覆盖
                            companyModel.setToChange(false);
                            return companyModel;
                        } else {
                            //新请求的不限制，显示。覆盖
                            company.getZxCorpModelDTO().setToChange(true);
                            version = company.getZxCorpModelDTO();
                            orderChannel(version);
                            return version;
                        }
                    } else {
                        //新请求的限制了频道
                        if (current.hasChannelMsg()) {
                            //再比较频道的数量是否相同
                            if (company.getZxCorpModelDTO().getZxCorpModelChannelList().size() != current.getZxCorpModelChannelList().size()) {
                                //频道的数量不同，不提示。不覆盖
                                companyModel.setToChange(false);
                                // Differing counts return false, so a stored list of 3 and a new
                                // list of 4 are neither prompted nor overwritten; only lists of
                                // equal size are compared by their string form.
                                return companyModel;
                            } else if (!company.getZxCorpModelDTO().getZxCorpModelChannelToString().equals(current.getZxCorpModelChannelToString())) {
                                //频道数量相同，频道不同,提示。覆盖
                                company.getZxCorpModelDTO().setToChange(true);
                                version = company.getZxCorpModelDTO();
                                orderChannel(version);
                                return version;
                            }else {
                                //频道数量相同，频道相同，不提示。不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            }

                        } else {
                            //当前存储的是不限制频道的，看当前新请求的是否有限制频道
                            if (company.getZxCorpModelDTO().isThisVersionLimit()) {
                                //如果限制了频道，显示,覆盖
                                company.getZxCorpModelDTO().setToChange(true);
                                version = company.getZxCorpModelDTO();
                                orderChannel(version);
                                return version;
                            } else {
                                //当前新请求的也是不限制频道，不显示。不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            }
                        }
                    }
                } else if (current.getZxModel() > ZhiXinConstant.VERSION_CODE_100) {
                    //专业版，看频道是否发生变化
                    if (!company.getZxCorpModelDTO().hasChannelMsg()) {
                        //新请求的不限制频道
                        if (!current.hasChannelMsg()) {
                            //两边都不限制频道，不提示。不覆盖
                            companyModel.setToChange(false);
                            return companyModel;
                        } else {
                            //新请求的不限制，显示。覆盖
                            company.getZxCorpModelDTO().setToChange(true);
                            version = company.getZxCorpModelDTO();
                            // Professional stored model: the same channel rules as the commercial
                            // branch above.
                            orderChannel(version);
                            return version;
                        }
                    } else {
                        //新请求的限制了频道
                        if (current.hasChannelMsg()) {
                            //再比较频道的数量是否相同
                            if (company.getZxCorpModelDTO().getZxCorpModelChannelList().size() != current.getZxCorpModelChannelList().size()) {
                                //频道的数量不同，不提示。不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            } else if (!company.getZxCorpModelDTO().getZxCorpModelChannelToString().equals(current.getZxCorpModelChannelToString())) {
                                //频道数量相同，频道不同,提示。覆盖
                                company.getZxCorpModelDTO().setToChange(true);
                                version = company.getZxCorpModelDTO();
                                orderChannel(version);
                                return version;
                            }else {
                                //频道数量相同，频道相同，不提示。不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            }

                        } else {
                            //当前存储的是不限制频道的，看当前新请求的是否有限制频道
                            if (company.getZxCorpModelDTO().isThisVersionLimit()) {
                                //如果限制了频道，显示，覆盖
                                company.getZxCorpModelDTO().setToChange(true);
                                version = company.getZxCorpModelDTO();
                                orderChannel(version);
                                return version;
                            } else {
                                //当前新请求的也是不限制频道，不显示，不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            }
                        }
                    }
                } else {
                    //免费版，看频道是否发生变化
                    if (!company.getZxCorpModelDTO().hasChannelMsg()) {
                        //新请求的不限制频道
                        if (!current.hasChannelMsg()) {
                            //两边都不限制频道，不提示。不覆盖
                            companyModel.setToChange(false);
                            return companyModel;
                        } else {
                            //新请求的不限制，显示。覆盖
                            company.getZxCorpModelDTO().setToChange(true);
                            version = company.getZxCorpModelDTO();
                            // Free stored model: again the same channel rules, which is also where
                            // an upgrade from free lands.
                            orderChannel(version);
                            return version;
                        }
                    } else {
                        //新请求的限制了频道
                        if (current.hasChannelMsg()) {
                            //再比较频道的数量是否相同
                            if (company.getZxCorpModelDTO().getZxCorpModelChannelList().size() != current.getZxCorpModelChannelList().size()) {
                                //频道的数量不同，不提示。不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            } else if (!company.getZxCorpModelDTO().getZxCorpModelChannelToString().equals(current.getZxCorpModelChannelToString())) {
                                //频道数量相同，频道不同,提示。覆盖
                                company.getZxCorpModelDTO().setToChange(true);
                                version = company.getZxCorpModelDTO();
                                orderChannel(version);
                                return version;
                            }else  {
                                //频道数量相同，频道相同，不提示。不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            }

                        } else {
                            //当前存储的是不限制频道的，看当前新请求的是否有限制频道
                            if (company.getZxCorpModelDTO().isThisVersionLimit()) {
                                //如果限制了频道，显示，覆盖
                                company.getZxCorpModelDTO().setToChange(true);
                                version = company.getZxCorpModelDTO();
                                orderChannel(version);
                                return version;
                            } else {
                                //当前新请求的也是不限制频道，不显示，不覆盖
                                companyModel.setToChange(false);
                                return companyModel;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Sorts the model's channel list in place into ascending getOrder. Collections.sort is stable,
     * so orders 2,1,2 become 1,2,2 with the two 2s in their old relative order. The list must be
     * non-null, because it is handed straight to Collections.sort.
     */
    private static void orderChannel(ZhiXinCorpModel versionInfo) {
        //频道信息要排序
        Collections.sort(versionInfo.getZxCorpModelChannelList(), new Comparator<ChannelInfo>() {
            @Override
            public int compare(ChannelInfo channelInfo, ChannelInfo t1) {
                if(t1.getOrder() < channelInfo.getOrder()) {
                    return 1;
                }else if (t1.getOrder() > channelInfo.getOrder()) {
                    return -1;
                }else {
                    return 0;
                }
            }
        });
    }

    /**
     * Enables DefaultAlias and disables SocietyActivity, putting the launcher on the default
     * entry. Each component is written only when its state differs from the target. A component
     * never set at runtime reports COMPONENT_ENABLED_STATE_DEFAULT, which also differs, so the
     * first call writes explicit states. DONT_KILL_APP keeps the running process alive across the
     * switch.
     */
    public static void setDefaultEntrance(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName defaultComponentName = new ComponentName(context, "com.cyviro.smart_message.DefaultAlias");
        int defaultEnable = pm.getComponentEnabledSetting(defaultComponentName);
        if (defaultEnable != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(defaultComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        ComponentName societyComponentName = new ComponentName(context, "com.cyviro.smart_message.SocietyActivity");
        int societyEnable = pm.getComponentEnabledSetting(societyComponentName);
        if (societyEnable != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(societyComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Mirror of setDefaultEntrance: DefaultAlias is disabled first and SocietyActivity enabled
     * second, with the same skip-when-already-set checks and DONT_KILL_APP.
     */
    public static void setSocietyEntrance(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName defaultComponentName = new ComponentName(context, "com.cyviro.smart_message.DefaultAlias");
        int defaultEnable = pm.getComponentEnabledSetting(defaultComponentName);
        if (defaultEnable != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(defaultComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }

        ComponentName societyComponentName = new ComponentName(context, "com.cyviro.smart_message.SocietyActivity");
        int societyEnable = pm.getComponentEnabledSetting(societyComponentName);
        if (societyEnable != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(societyComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }


    /**
     * check package enable set
     *
     * @param context      this
     * @param logoBsParam logo名称
     */
    public static void setUnboundEntrance(Context context, String logoBsParam) {
        // An empty logo name, and any name other than the single case matched below, falls back to
        // the default entry; only an exact, case-sensitive match on that constant selects the
        // society entry.
        if (StringUtils.isEmpty(logoBsParam)) {
            setDefaultEntrance(context);
            return;
        }
        switch (logoBsParam) {
            case "ZX_LOGO_NAME_MTJGLYXH":
                setSocietyEntrance(context);
                break;
            default:
                setDefaultEntrance(context);
        }
    }

}
