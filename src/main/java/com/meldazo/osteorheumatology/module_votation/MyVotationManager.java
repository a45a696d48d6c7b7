/*
 * Entry point of the votation module. It parses votation definitions from a backend constant that
 * holds JSON, checks enabled flags, and passes vote reads and writes to the network manager's
 * static adapter. Results come from fetching all votes, counting them against the votation's
 * elements, and sorting them with the highest total first. Definitions are parsed again from the
 * constant on every lookup, so nothing is cached here.
 */
package com.meldazo.osteorheumatology.module_votation;

import android.util.Log;

import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_votation.Constants.MyVotationConstants;
import com.meldazo.osteorheumatology.module_votation.Data.MySorterVotation;
import com.meldazo.osteorheumatology.module_votation.Data.MySorterVotationResult;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotation;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationElement;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationResult;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationVote;
import com.meldazo.osteorheumatology.module_votation.Network.MyVotationNetworkManager;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyVotationManager {

    private static MyVotationManager instance;
    /**
     * The single instance is created lazily on the first call.
     */
    public static MyVotationManager getInstance(){
        if( instance == null ){
            instance = new MyVotationManager();
        }
        return instance;
    }
    private MyVotationManager(){

    }

    /**
     * Only the stand and thesis IDs are mapped to a flag key; for any other ID the lookup uses an
     * empty key.
     */
    public boolean isVotationEnabled( String votationID ){

        String constantKey = "";
        if( votationID.equals(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_STAND_ID)){
            constantKey = MyVotationConstants.BACKEND_CONSTANTS_VOTATION_STAND_ENABLED;
        } else if( votationID.equals(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_THESIS_ID)){
            constantKey = MyVotationConstants.BACKEND_CONSTANTS_VOTATION_THESIS_ENABLED;
        }

        MyConstants constants = MyDataManager.getInstance().getConstants(constantKey);
        // Gives false when no constant is found, otherwise gives the constant's boolean value.
        return constants != null && constants.getValueBoolean();
    }

    /**
     * Returns the string value of the constant with the given name, or null when there is no
     * constant or its value is empty.
     */
    public static String getVotationId( String votationName ){

        MyConstants constant =
                MyDataManager.getInstance().getConstants(votationName);
        if( constant != null
                && !MyUtils.isStringEmptyOrNull(constant.getValueString())){

            return constant.getValueString();

        } else {
            return null;
        }
    }

    /**
     * Builds a votation from its JSON map. The ID is read from the map's own votationID entry and
     * defaults to empty, as the other text fields do.
     */
    private MyVotation setFromDictionary( String votationID, Map<String, Object> data ){
        MyVotation votation = new MyVotation();

        votation.votationID = MyUtils.getMapString_NotEmpty(data, MyVotation.SERVER_KEY_VOTATION_ID, "");
        votation.votationName = MyUtils.getMapString_NotEmpty(data, MyVotation.SERVER_KEY_VOTATION_NAME, "");
        votation.votationDescription = MyUtils.getMapString_NotEmpty(data, MyVotation.SERVER_KEY_VOTATION_DESCRIPTION, "");
        votation.votationMediaID = MyUtils.getMapString_NotEmpty(data, MyVotation.SERVER_KEY_VOTATION_MEDIA_ID, "");
        votation.maxVote = MyUtils.getMapNumber(data, MyVotation.SERVER_KEY_VOTATION_MAX_VOTE);

        if( data.containsKey(MyVotation.SERVER_KEY_VOTATION_ELEMENTS) ) {
            // The elements entry must be a map of element maps. Its keys are ignored. Any other
            // shape throws ClassCastException, which the catch in getAllVotations handles.
            Map<String, Map<String, Object>> elementsMap = (Map<String, Map<String, Object>>) data.get(MyVotation.SERVER_KEY_VOTATION_ELEMENTS);

            for (Map.Entry<String, Map<String, Object>> entry : elementsMap.entrySet()) {
                Map<String, Object> elementData = entry.getValue();
                // Null element entries are skipped, not turned into blank elements.
                if (elementData == null)
                    continue;

                MyVotationElement element = new MyVotationElement();

                element.votationElementName = MyUtils.getMapString_NotEmpty(elementData, MyVotationElement.SERVER_KEY_VOTATION_ELEMENT_NAME, "");
                element.votationElementDescription = MyUtils.getMapString_NotEmpty(elementData, MyVotationElement.SERVER_KEY_VOTATION_ELEMENT_DESCRIPTION, "");
                element.votationElementID = MyUtils.getMapString_NotEmpty(elementData, MyVotationElement.SERVER_KEY_VOTATION_ELEMENT_ID, "");
                element.votationElementMediaID = MyUtils.getMapString_NotEmpty(elementData, MyVotationElement.SERVER_KEY_VOTATION_ELEMENT_MEDIA_ID, "");

                votation.elements.add(element);
            }
        }
        // Sorting by name makes the element order independent of the map's iteration order.
        Collections.sort(votation.elements, new MySorterVotation(MySorterVotation.ORDER_TYPE_ASC) );
        return votation;
    }

    /**
     * Parses every votation again, then returns the first one whose ID matches, or null.
     */
    public MyVotation getVotation( String votationID ){

        List<MyVotation> allVotations = getAllVotations();
        for( int i = 0; i < allVotations.size(); i++ ){

            MyVotation votation = allVotations.get(i);
            if( votation.votationID.equals(votationID) ){
                return votation;
            }
        }
        return null;
    }

    public List<MyVotation> getAllVotations(){

        List<MyVotation> votations = new ArrayList<>();

        MyConstants votationConstants =
                MyDataManager.getInstance().getConstants(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_JSON);

        // A missing or empty constant gives an empty list, not an error.
        if( votationConstants == null || MyUtils.isStringEmptyOrNull(votationConstants.getValueString()) ){
            return votations;
        }

        String jsonString = votationConstants.getValueString();
        try {

            JSONObject obj = new JSONObject(jsonString);
            Map<String, Object> votationsMap = MyUtils.jsonToMap(obj);

            // Each top-level JSON key maps to one votation object. The key itself is not used as
            // the ID.
            for (Map.Entry<String, Object> entry : votationsMap.entrySet()) {
                String key = entry.getKey();
                // A value that is not an object throws ClassCastException here and ends the loop.
                Map<String, Object> votation = (Map<String, Object>) entry.getValue();
                if( votation == null )
                    continue;

                votations.add(setFromDictionary(key, votation));
            }
        } catch (Throwable t) {
            Log.e("NEL_CUORE_DI_SANTA", "Could not parse malformed JSON: \"" + jsonString + "\"");
        }

        return votations;
    }

    /**
     * The listener is passed to the adapter unchanged, so this class does no processing of the
     * reply.
     */
    public void getMyVote(String votationId, CompletionListenerWithDataAndError<MyVotationVote, String> completion){

        // getInstance() is called and its result discarded before the static adapter is used.
        MyVotationNetworkManager.getInstance();
        MyVotationNetworkManager.adapter.getMyVote( votationId, completion );
    }

    /**
     * The vote and the listener go to the adapter unchanged.
     */
    public void sendMyVote( String votationId, MyVotationVote vote, CompletionListener completion ){

        MyVotationNetworkManager.getInstance();
        MyVotationNetworkManager.adapter.sendMyVote( votationId, vote, completion );
    }

    /**
     * On success the votes are counted per element and sorted; on error the listener gets an empty
     * list and the error, and any votes passed with the error are dropped. A null listener is
     * allowed.
     */
    public void getVotationResults( String votationId, CompletionListenerWithDataAndError<List<MyVotationResult>, String> completion ){

        MyVotationNetworkManager.getInstance();
        MyVotationNetworkManager.adapter.getAllVotes(votationId, new CompletionListenerWithDataAndError<List<MyVotationVote>, String>() {
            @Override
            public void onDone(List<MyVotationVote> votes) {

                List<MyVotationResult> results = getResultsFromVotes( votationId, votes );
                // The no-argument comparator sorts descending, so totals 0, 3, 1 are passed on as
                // 3, 1, 0.
                Collections.sort(results, new MySorterVotationResult() );

                if( completion != null ){
                    completion.onDone(results);
                }
            }

            @Override
            public void onDoneWithError(List<MyVotationVote> votes, String error) {

                if( completion != null ){
                    completion.onDoneWithError( new ArrayList<MyVotationResult>(), error );
                }
            }
        });
    }

    /**
     * Makes one zeroed result per element of the votation, then adds the votes. For example, with
     * elements A, B, C and votes "A,B" and "B", the totals are A=1, B=2, C=0. A votation that is
     * not in the votation constant gives no results.
     */
    private List<MyVotationResult> getResultsFromVotes( String votationID, List<MyVotationVote> votes ){

        // The definitions are parsed again here, so the elements reflect the constant at the
        // moment of counting.
        MyVotation votation = getVotation(votationID);
        List<MyVotationResult> results = new ArrayList<>();
        // A null votation stops the loop at once, so every vote is ignored and the list stays
        // empty.
        for( int i = 0; votation != null && i < votation.elements.size(); i++ ){

            MyVotationElement element = votation.elements.get(i);
            MyVotationResult result = new MyVotationResult();
            result.totalVotes = 0;
            result.votationElementID = element.votationElementID;
            result.votationID = votationID;
            results.add(result);
        }

        // Each vote counts at most once for every element it selected
        for( int v = 0; v < votes.size(); v++  ){

            MyVotationVote vote = votes.get(v);
            // An empty vote splits into one empty ID, which matches only an element whose ID is
            // also empty.
            String[] elementsId = vote.getVotationElementIds();
            for( int r = 0; r < results.size(); r++ ){

                MyVotationResult result = results.get(r);
                // Votes that belong to a different votation ID add nothing to any total.
                if( result.votationID.equals(vote.votationID)) {

                    for (int e = 0; e < elementsId.length; e++) {
                        // IDs are compared exactly, so an ID that is not among the elements adds
                        // nothing.
                        if (elementsId[e].equals(result.votationElementID)) {
                            result.totalVotes++;
                            break;
                        }
                    }
                }
            }
        }

        return results;
    }
}
