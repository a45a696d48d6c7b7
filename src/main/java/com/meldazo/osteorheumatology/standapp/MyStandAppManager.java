/*
 * Singleton that turns the backend stand-app constants into stand elements and answers the checks
 * the screens need: whether the feature is on, how many stands are required, which element a
 * scanned code belongs to, and whether the user may join the lottery. The first getInstance call
 * parses the JSON constant into allElements, and the lookups and the activated count use that
 * list. getAllElements parses afresh on every call. Done state is not kept here; it is read from
 * each element's shared-preferences flag.
 */
package com.meldazo.osteorheumatology.standapp;

import android.util.Log;

import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;
import com.meldazo.osteorheumatology.module_lottery.MyLotteryManager;
import com.meldazo.osteorheumatology.standapp.Constants.MyStandAppConstants;
import com.meldazo.osteorheumatology.standapp.Data.MyStandAppElement;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyStandAppManager {

    private static MyStandAppManager instance;

    /**
     * Filled once by initialize; nothing in this class reloads it.
     */
    private List<MyStandAppElement> allElements;

    private MyStandAppManager()
    {
    }

    public static MyStandAppManager getInstance()
    {
        // initialize runs only on this first call, so later changes to the JSON constant do not
        // reach allElements.
        if (instance == null)
        {
            instance = new MyStandAppManager();
            instance.initialize();
        }
        return instance;
    }

    private void initialize() {

        this.allElements = getAllElements();
    }


    public boolean isStandAppEnabled() {

        MyConstants constants = MyDataManager.getInstance().getConstants(MyStandAppConstants.BACKEND_CONSTANTS_STANDAPP_ENABLED);
        // A missing constant counts as disabled.
        return constants != null && constants.getValueBoolean();

    }


    //Initializer from NSDictionary (HashMap in Java)
    private MyStandAppElement setFromDictionary(Map<String,Object> dict)
    {
        MyStandAppElement standAppElement = new MyStandAppElement();
        standAppElement.elementId = MyUtils.getMapString_NotEmpty(dict,MyStandAppElement.SERVER_KEY_ELEMENT_ID,"");
        standAppElement.code = MyUtils.getMapString_NotEmpty(dict,MyStandAppElement.SERVER_KEY_ELEMENT_CODE,"");
        standAppElement.name = MyUtils.getMapString_NotEmpty(dict,MyStandAppElement.SERVER_KEY_ELEMENT_NAME,"");
        standAppElement.description = MyUtils.getMapString_NotEmpty(dict,MyStandAppElement.SERVER_KEY_ELEMENT_DESCRIPTION,"");
        standAppElement.mediaID = MyUtils.getMapString_NotEmpty(dict,MyStandAppElement.SERVER_KEY_ELEMENT_MEDIA_ID,"");
        return standAppElement;
    }

    public int getMinStand() {

        MyConstants constants = MyDataManager.getInstance().getConstants(MyStandAppConstants.BACKEND_CONSTANTS_STANDAPP_MIN_STAND);
        // A missing constant and a null number both give 0, which lets isAuthorizedToProceed pass
        // with no scans.
        if (constants == null)
            return 0;
        if (constants.getValueNumber() != null)
            return constants.getValueNumber().intValue();
        return 0;
    }

    public synchronized MyStandAppElement getElementByID(String elementID) {

        MyStandAppElement find = null;

        // Linear scan of the cached list; returns the first element whose id equals the argument,
        // or null.
        for(int i = 0; i < allElements.size(); i++) {
            MyStandAppElement element = allElements.get(i);
            if (element.elementId.equals(elementID)) {
                find = element;
                break;
            }
        }

        return find;
    }

    public synchronized MyStandAppElement getElementByCode(String code) {

        MyStandAppElement find = null;

        for(int i = 0; i < allElements.size(); i++) {
            MyStandAppElement element = allElements.get(i);
            // Elements without a code are skipped, since every string contains the empty string
            // and the contains test would match any scan.
            if (MyUtils.isStringEmptyOrNull(element.code))
                continue;
            // Matches on equality or when the scanned text contains the element code, and the
            // first such element in list order wins: scanned "A-ST04" matches code "ST04", but an
            // earlier element coded "ST0" would be picked first.
            if (element.code.equals(code) || code.contains(element.code)) {
                find = element;
                break;
            }
        }

        return find;
    }

    public List<MyStandAppElement> getAllElements() {

        List<MyStandAppElement> result = new ArrayList<MyStandAppElement>();

        //CHECK FOR JSON
        MyConstants jsonConst = MyDataManager.getInstance().getConstants(MyStandAppConstants.BACKEND_CONSTANTS_STANDAPP_JSON);
        // With no constant or an empty value the result is an empty list.
        if (jsonConst != null && !MyUtils.isStringEmptyOrNull(jsonConst.getValueString())) {

            String currentJSONs = jsonConst.getValueString();
            try {
                // The top-level JSON object maps keys to element objects. The keys themselves are
                // not used, and the element order follows the entry set's iteration.
                Map<String, Object> _elements = MyUtils.jsonToMap(new JSONObject(currentJSONs));

                for (Map.Entry<String, Object> entry : _elements.entrySet()) {

                    String key = entry.getKey();
                    Map<String, Object> rawElements = (Map<String, Object>) entry.getValue();

                    if (rawElements == null)
                        continue;

                    MyStandAppElement element = setFromDictionary(rawElements);
                    result.add(element);
                }
            }
            catch (Throwable t){
                // Reached on a parse failure or on a value that cannot be cast to a map; elements
                // added before the failure remain in the returned list.
                Log.e("NEL_CUORE_DI_SANTA", "Could not parse malformed JSON: \"" + currentJSONs + "\"");
            }

        }

        return result;
    }

    public int getTotalActivated() {
        int total = 0;
        for(int i = 0; i < allElements.size(); i++) {
            MyStandAppElement current = allElements.get(i);
            if (current.isAlreadyDone())
                total++;
        }
        return total;
    }

    public boolean isAuthorizedToProceed() {

        int required = getMinStand();
        int current = getTotalActivated();

        // With a minimum of 3, two scanned elements give false and three give true.
        return current >= required;
    }

    /**
     * Looks up the user's ticket for the stand-app lottery and reshapes the result. A ticket goes
     * to onDone. No ticket and a lookup error both go to onDoneWithError with a null ticket; the
     * no-ticket case carries an empty message.
     */
    public void isAlreadyOnLottery(final CompletionListenerWithDataAndError<MyLotteryTicket,String> completion) {

        String lotteryID = MyLotteryManager.getInstance().getStandAppLotteryID();

        MyLotteryManager.getInstance().getMyTicket(lotteryID, new CompletionListenerWithDataAndError<MyLotteryTicket, String>() {
            @Override
            public void onDone(MyLotteryTicket data) {

                //No ticket found means not yet on lottery
                if (data == null) {
                    if (completion != null)
                        completion.onDoneWithError(null,"");
                }
                else if (completion != null)
                    completion.onDone(data);
            }

            @Override
            public void onDoneWithError(MyLotteryTicket data, String error) {
                //Issue
                if (completion != null)
                    completion.onDoneWithError(null,error);
            }
        });


    }


}
