package recommendations

import model.CardType

/** Hands a tapped recommendation card to the screen's listener. */
class RecommendationClickListener(val listener: (CardType?) -> Unit, val kind: Int) : (CardType?) -> Unit {
    override fun invoke(card: CardType?) {
        listener(card)
    }
}
